/*
 * Persists the app's settings and patient progress in one private SharedPreferences file, pairing
 * a setter and a getter per key. Flags and counters are stored as primitives, dates as epoch
 * milliseconds, and the Doctor and both checklists as Gson JSON strings. Every setter goes through
 * one lazily created, shared Editor and calls apply(), so the value is visible to the getters at
 * once while the disk write happens in the background. Getters never throw on a missing key; each
 * falls back to a fixed default or to null.
 */
package edu.virginia.healthsystem.eras.android.persistence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import edu.virginia.healthsystem.eras.android.persistence.database.entity.Doctor;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * The DataStore class stores essential app data in Shared Preferences.
 */
public class DataStore {
    /**
     * Suffix of the preferences file name; the constructor prefixes it with the app package name.
     */
    public static final String PREFERENCES_NAME = "edu.virginia.healthsystem.eras.android.SHARED_PREFS";

    public static final String KEY_MEDICATIONS = "edu.virginia.healthsystem.eras.android.MEDICATIONS_KEY";
    public static final String KEY_DIET = "edu.virginia.healthsystem.eras.android.DIET_KEY";
    public static final String KEY_ACTIONS = "edu.virginia.healthsystem.eras.android.ACTIONS_KEY";
    public static final String KEY_EXERCISE = "edu.virginia.healthsystem.eras.android.EXERCISE_KEY";
    public static final String KEY_DOCTOR = "edu.virginia.healthsystem.eras.android.DOCTOR_KEY";
    public static final String KEY_DATE_TIME = "edu.virginia.healthsystem.eras.android.DATE_TIME_KEY";
    public static final String KEY_OSTOMY = "edu.virginia.healthsystem.eras.android.OSTOMY_KEY";
    public static final String KEY_BOWEL_PREP = "edu.virginia.healthsystem.eras.android.BOWEL_PREP_KEY";
    public static final String KEY_SURGERY_ENTERED = "edu.virginia.healthsystem.eras.android.SURGERY_ENTERED_KEY";
    public static final String KEY_SURGERY_CHECKLIST = "edu.virginia.healthsystem.eras.android.SURGERY_CHECKLIST_KEY";
    public static final String KEY_SURGERY_CHECKLIST_REMINDER =
            "edu.virginia.healthsystem.eras.android.SURGERY_CHECKLIST_REMINDER_KEY";
    public static final String KEY_POST_SURGERY_CHECKLIST =
            "edu.virginia.healthsystem.eras.android.POST_SURGERY_CHECKLIST_KEY";
    public static final String KEY_LOAD_CONTENT = "edu.virginia.healthsystem.eras.android.LOAD_CONTENT_KEY";
    public static final String KEY_CONFIRM_DISCHARGE = "edu.virginia.healthsystem.eras.android.CONFIRM_DISCHARGE_KEY";
    public static final String KEY_DISCHARGE_DATE = "edu.virginia.healthsystem.eras.android.DISCHARGE_DATE_KEY";
    public static final String KEY_CONFIRM_SURGERY = "edu.virginia.healthsystem.eras.android.CONFIRM_SURGERY_KEY";
    public static final String KEY_NEXT_MILESTONE = "edu.virginia.healthsystem.eras.android.NEXT_MILESTONE_KEY";
    public static final String KEY_SURVEY_TAKEN = "edu.virginia.healthsystem.eras.android.SURVEY_TAKEN_KEY";
    /**
     * Unlike the other keys, this one is private, so only getVersionCode and setVersionCode touch
     * it.
     */
    private static final String KEY_VERSION_CODE = "edu.virginia.healthsystem.eras.android.VERSION_CODE_KEY";

    /**
     * Source for every getter; reads reflect apply() calls right away, before they reach disk.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Created on first write and then reused by every setter and by clear().
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Injected Gson used to turn the Doctor and the checklists into JSON strings and back.
     */
    private Gson mGson;

    @Inject
    public DataStore(Context context, Gson gson) {
        mGson = gson;
        // The file name joins the package name and PREFERENCES_NAME with a dot, e.g. package "a.b"
        // gives "a.b.edu.virginia.healthsystem.eras.android.SHARED_PREFS"; MODE_PRIVATE keeps it
        // readable only by this app.
        mSharedPreferences = context.getSharedPreferences(String.format("%s.%s", context.getPackageName(),
                PREFERENCES_NAME), Context.MODE_PRIVATE);
    }

    /**
     * The lint check expects edit() to be followed by commit or apply in the same method; here the
     * editor is cached and each caller applies its own change.
     */
    @SuppressLint("CommitPrefEdits")
    private SharedPreferences.Editor getEditor() {
        if (mEditor == null) {
            mEditor = mSharedPreferences.edit();
        }
        return mEditor;
    }

    /**
     * Removes every key in the file, including the version code and the doctor, so all getters
     * return their defaults afterwards.
     */
    public void clear() {
        getEditor().clear().apply();
    }

    public void setMedicationsEnabled(boolean enabled) {
        getEditor().putBoolean(KEY_MEDICATIONS, enabled).apply();
    }

    public boolean isMedicationsEnabled() {
        // Medications, diet, actions and exercise default to true when never set; the other flags
        // in this class default to false.
        return mSharedPreferences.getBoolean(KEY_MEDICATIONS, true);
    }

    public void setDietEnabled(boolean enabled) {
        getEditor().putBoolean(KEY_DIET, enabled).apply();
    }

    public boolean isDietEnabled() {
        return mSharedPreferences.getBoolean(KEY_DIET, true);
    }

    public void setActionsEnabled(boolean enabled) {
        getEditor().putBoolean(KEY_ACTIONS, enabled).apply();
    }

    public boolean isActionsEnabled() {
        return mSharedPreferences.getBoolean(KEY_ACTIONS, true);
    }

    public void setExerciseEnabled(boolean enabled) {
        getEditor().putBoolean(KEY_EXERCISE, enabled).apply();
    }

    public boolean isExerciseEnabled() {
        return mSharedPreferences.getBoolean(KEY_EXERCISE, true);
    }

    public void setDoctor(Doctor doctor) {
        // Stored as a JSON string because SharedPreferences has no object type.
        getEditor().putString(KEY_DOCTOR, mGson.toJson(doctor)).apply();
    }

    public Doctor getDoctor() {
        // With no doctor saved, getString returns null and Gson turns a null string into a null
        // Doctor, so callers must handle null.
        return mGson.fromJson(mSharedPreferences.getString(KEY_DOCTOR, null), Doctor.class);
    }

    public void setSurgeryDateTime(DateTime date) {
        // Only the instant is kept; the time zone of the given DateTime is not stored.
        getEditor().putLong(KEY_DATE_TIME, date.getMillis()).apply();
    }

    public DateTime getSurgeryDateTime() {
        // -1 marks that no surgery date was saved yet.
        long date = mSharedPreferences.getLong(KEY_DATE_TIME, -1);
        // Rebuilds the instant in the device's default time zone, or returns null when the key is
        // absent.
        return date == -1 ? null : new DateTime().withMillis(date);
    }

    public void setOstomyEnabled(boolean enabled) {
        getEditor().putBoolean(KEY_OSTOMY, enabled).apply();
    }

    public boolean isOstomyEnabled() {
        return mSharedPreferences.getBoolean(KEY_OSTOMY, false);
    }

    public void setBowelPrepEnabled(boolean enabled) {
        getEditor().putBoolean(KEY_BOWEL_PREP, enabled).apply();
    }

    public boolean isBowelPrepEnabled() {
        return mSharedPreferences.getBoolean(KEY_BOWEL_PREP, false);
    }

    public void setSurgeryEntered(boolean enabled) {
        getEditor().putBoolean(KEY_SURGERY_ENTERED, enabled).apply();
    }

    public boolean isSurgeryEntered() {
        return mSharedPreferences.getBoolean(KEY_SURGERY_ENTERED, false);
    }

    public void setSurgeryChecklist(List<Boolean> checklist) {
        // The list order is kept in the JSON array, so item positions match when read back.
        getEditor().putString(KEY_SURGERY_CHECKLIST, mGson.toJson(checklist)).apply();
    }

    public List<Boolean> getSurgeryChecklist() {
        // The anonymous TypeToken subclass keeps the List<Boolean> element type, which erasure
        // would otherwise drop, so Gson yields Booleans rather than guessing the element type.
        Type booleanListType = new TypeToken<List<Boolean>>() {
        }.getType();
        // Returns null when no checklist has been saved.
        return mGson.fromJson(mSharedPreferences.getString(KEY_SURGERY_CHECKLIST, null), booleanListType);
    }

    public void setSurgeryChecklistReminder(boolean reminderSet) {
        getEditor().putBoolean(KEY_SURGERY_CHECKLIST_REMINDER, reminderSet).apply();
    }

    public boolean isSurgeryChecklistReminderSet() {
        return mSharedPreferences.getBoolean(KEY_SURGERY_CHECKLIST_REMINDER, false);
    }

    public void setPostSurgeryChecklist(List<Boolean> checklist) {
        getEditor().putString(KEY_POST_SURGERY_CHECKLIST, mGson.toJson(checklist)).apply();
    }

    public List<Boolean> getPostSurgeryChecklist() {
        Type booleanListType = new TypeToken<List<Boolean>>() {
        }.getType();
        // Same JSON format and null-when-absent behaviour as the pre-surgery checklist, under its
        // own key.
        return mGson.fromJson(mSharedPreferences.getString(KEY_POST_SURGERY_CHECKLIST, null), booleanListType);
    }

    public void setLoadContentComplete(boolean complete) {
        getEditor().putBoolean(KEY_LOAD_CONTENT, complete).apply();
    }

    public boolean isLoadContentComplete() {
        return mSharedPreferences.getBoolean(KEY_LOAD_CONTENT, false);
    }

    public void setDischargeConfirmed(boolean confirmed) {
        getEditor().putBoolean(KEY_CONFIRM_DISCHARGE, confirmed).apply();
    }

    public boolean isDischargeConfirmed() {
        return mSharedPreferences.getBoolean(KEY_CONFIRM_DISCHARGE, false);
    }

    public void setDischargeDate(DateTime date) {
        getEditor().putLong(KEY_DISCHARGE_DATE, date.getMillis()).apply();
    }

    public DateTime getDischargeDate() {
        // Uses the same -1 marker as the surgery date, so null means no discharge date was saved.
        long date = mSharedPreferences.getLong(KEY_DISCHARGE_DATE, -1);
        return date == -1 ? null : new DateTime().withMillis(date);
    }

    public void setSurgeryConfirmed(boolean confirmed) {
        getEditor().putBoolean(KEY_CONFIRM_SURGERY, confirmed).apply();
    }

    public boolean isSurgeryConfirmed() {
        return mSharedPreferences.getBoolean(KEY_CONFIRM_SURGERY, false);
    }

    public void setDaysUntilNextMilestone(int days) {
        getEditor().putInt(KEY_NEXT_MILESTONE, days).apply();
    }

    public int getDaysUntilNextMilestone() {
        // Defaults to 1 day when never set.
        return mSharedPreferences.getInt(KEY_NEXT_MILESTONE, 1);
    }

    public boolean isSurveyTaken() {
        return mSharedPreferences.getBoolean(KEY_SURVEY_TAKEN, false);
    }

    public void setSurveyTaken(boolean taken) {
        getEditor().putBoolean(KEY_SURVEY_TAKEN, taken).apply();
    }

    public int getVersionCode() {
        // Reads as 1 until setVersionCode stores a value, and again after clear().
        return mSharedPreferences.getInt(KEY_VERSION_CODE, 1);
    }

    public void setVersionCode(int code) {
        getEditor().putInt(KEY_VERSION_CODE, code).apply();
    }
}
