/*
 * Screen for entering or adjusting a surgery: a doctor, a date and time, and two option switches.
 * onCreate injects dependencies and reads any stored date and doctor. onViewCreated loads the
 * doctor list and then either starts a new entry at the current time or shows the stored one, with
 * everything locked except date and time. Spinner and picker callbacks update mDoctor and
 * mSurgeryDate, and toggleSave enables saving once date, time and doctor are set. The first save
 * stores everything and asks about notifications through PushNotificationDialog, whose answer
 * comes back to onClick; later saves store only the new date and reschedule notifications.
 */
package edu.virginia.healthsystem.eras.android.ui.editsurgery;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialog;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialog;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.DoctorsUtil;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.Doctor;
import edu.virginia.healthsystem.eras.android.persistence.database.table.DoctorTableMeta;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;
import edu.virginia.healthsystem.eras.android.ui.common.InfoDialog;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesFragment;
import edu.virginia.healthsystem.eras.android.ui.widget.CardViewItem;
import edu.virginia.healthsystem.eras.android.ui.widget.CardViewItemWithSpinner;
import edu.virginia.healthsystem.eras.android.ui.widget.CardViewItemWithSwitch;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;
import edu.virginia.healthsystem.eras.android.util.NavUtils;
import edu.virginia.healthsystem.eras.android.util.SnackbarUtils;
import edu.virginia.healthsystem.eras.android.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class EditSurgeryFragment extends BaseFragment implements CardViewItemWithSpinner.OnItemSelectedListener,
        CalendarDatePickerDialog.OnDateSetListener,
        RadialTimePickerDialog.OnTimeSetListener,
        DialogInterface.OnClickListener {

    @Bind(R.id.edit_surgery_doctor)
    CardViewItemWithSpinner mDoctorSpinner;
    @Bind(R.id.edit_surgery_date)
    CardViewItem mDateItem;
    @Bind(R.id.edit_surgery_time)
    CardViewItem mTimeItem;
    @Bind(R.id.edit_surgery_ostomy)
    CardViewItemWithSwitch mOstomySwitch;
    @Bind(R.id.edit_surgery_bowel_prep)
    CardViewItemWithSwitch mBowelPrepSwitch;
    @Bind(R.id.bt_save)
    Button btSave;

    @Inject
    DataStore mDataStore;
    @Inject
    StorIOSQLite mDatabase;
    @Inject
    NotificationScheduler mNotificationScheduler;

    /**
     * Doctor chosen in the spinner or read from the store; becomes null when the spinner's blank
     * first entry is picked.
     */
    private Doctor mDoctor;
    /**
     * Working surgery date-time; each picker replaces only its own fields, so a date change keeps
     * the time and a time change keeps the date.
     */
    private DateTime mSurgeryDate;
    /**
     * Set by the first onItemSelected call; from then on selections are taken.
     */
    private boolean mRogueSpinnerClickFired = false;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_edit_surgery;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        ((MainActivity) getActivity()).setSurgeryActionItemVisibility(false);
        // Injection must come before the next two lines, which read mDataStore.
        Dagger.mainComponent(getActivity()).inject(this);
        mSurgeryDate = mDataStore.getSurgeryDateTime();
        mDoctor = mDataStore.getDoctor();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Blocking query on the calling thread, so the list is complete before the adapter is
        // built.
        List<Doctor> doctors = mDatabase.get()
                .listOfObjects(Doctor.class)
                .withQuery(DoctorTableMeta.QUERY_ALL)
                .prepare()
                .executeAsBlocking();
        if (!doctors.isEmpty()) {
            // DoctorAdapter inserts a null at index 0 of the list it receives; passing a fresh
            // ArrayList keeps that insert off the query result.
            mDoctorSpinner.setAdapter(new DoctorAdapter(getActivity(), R.layout.item_spinner, new ArrayList<>(doctors)));
            mDoctorSpinner.setOnItemSelectedListener(this);
            // No stored date means no surgery has been entered yet: start from the current time
            // and leave every input editable.
            if (mSurgeryDate == null) {
                mSurgeryDate = DateTime.now();
            } else {
                // Spinner indexes count the blank entry at 0, so doctors start at 1; the stored
                // doctor's name is matched against two doctors defined in DoctorsUtil.
                if (mDoctor.name.contains(DoctorsUtil.getDoctor(DoctorsUtil.Doctors.HEDRICK).name)) {
                    mDoctorSpinner.setSelectedItem(1);
                } else if (mDoctor.name.contains(DoctorsUtil.getDoctor(DoctorsUtil.Doctors.FRIEL).name)) {
                    mDoctorSpinner.setSelectedItem(2);
                } else {
                    mDoctorSpinner.setSelectedItem(3);
                }
                mOstomySwitch.setChecked(mDataStore.isOstomyEnabled());
                mBowelPrepSwitch.setChecked(mDataStore.isBowelPrepEnabled());
                mSurgeryDate = mDataStore.getSurgeryDateTime();
                mDateItem.setTextRight(DateTimeFormat.mediumDate().print(mSurgeryDate));
                mTimeItem.setTextRight(DateTimeFormat.shortTime().print(mSurgeryDate));
                // An entered surgery keeps doctor and options fixed; the date and time items stay
                // enabled, and a change there turns save back on through toggleSave.
                mDoctorSpinner.setEnabled(false);
                mOstomySwitch.setEnabled(false);
                mBowelPrepSwitch.setEnabled(false);
                btSave.setEnabled(false);
            }
        } else {
            // With no doctors nothing can be saved; date and time are disabled as well, since
            // mSurgeryDate may still be null on this path.
            disableViewInteraction();
        }

        // Checked on both paths, so the dialog appears whenever content loading has not finished.
        if (!mDataStore.isLoadContentComplete()) {
            InfoDialog dialog = InfoDialog.newInstance(getString(R.string.surgery_details_no_content_title),
                    getString(R.string.surgery_details_no_content_message),
                    getString(android.R.string.ok),
                    getString(R.string.surgery_details_no_content_negative)
            );
            dialog.show(getActivity().getFragmentManager(), "No Content Dialog");
        }
    }

    @Override
    public void onItemSelected(Object doctor) {
        // The spinner fires once on setup; ignore that first call
        if (mRogueSpinnerClickFired) {
            // The cast yields null for the blank entry, which toggleSave then treats as no doctor
            // chosen.
            mDoctor = (Doctor) doctor;
            toggleSave();
        }
        mRogueSpinnerClickFired = true;
    }

    @OnClick(R.id.edit_surgery_date)
    public void onDatePressed() {
        int year = mSurgeryDate.getYear();
        int month = mSurgeryDate.getMonthOfYear();
        int day = mSurgeryDate.getDayOfMonth();
        // Joda months run 1 to 12 while the picker takes 0 to 11: March (3) is passed as 2, and
        // onDateSet adds the 1 back.
        CalendarDatePickerDialog dateDialog = CalendarDatePickerDialog.newInstance(this, year, month - 1, day);
        dateDialog.setYearRange(2015, 2045);
        dateDialog.show(getFragmentManager(), "Calendar");
    }

    @OnClick(R.id.edit_surgery_time)
    public void onTimePressed() {
        int hour = mSurgeryDate.getHourOfDay();
        int minute = mSurgeryDate.getMinuteOfHour();
        // false asks the picker for a 12-hour clock rather than 24-hour mode.
        RadialTimePickerDialog timeDialog = RadialTimePickerDialog.newInstance(this, hour, minute, false);
        timeDialog.show(getFragmentManager(), "Clock");
    }

    @OnClick(R.id.bt_save)
    public void onSavePressed() {
        // Already entered: doctor and options are disabled on this path, so only the date-time is
        // stored, and all notifications are cancelled and scheduled again from it.
        if (mDataStore.isSurgeryEntered()) {
            btSave.setEnabled(false);
            mDataStore.setSurgeryDateTime(mSurgeryDate);
            mNotificationScheduler.cancelAll();
            mNotificationScheduler.scheduleAll();
            showSaveIndicator();
        } else {
            // First save: lock the inputs, then persist doctor, date-time and both switches.
            mDoctorSpinner.setEnabled(false);
            mOstomySwitch.setEnabled(false);
            mBowelPrepSwitch.setEnabled(false);
            btSave.setEnabled(false);
            mDataStore.setDoctor(mDoctor);
            mDataStore.setSurgeryDateTime(mSurgeryDate);
            mDataStore.setOstomyEnabled(mOstomySwitch.isChecked());
            mDataStore.setBowelPrepEnabled(mBowelPrepSwitch.isChecked());

            // Later checks override earlier ones: ostomy alone gives "Ostomy", bowel prep alone
            // "Bowel", both "OstomyBowel", and neither leaves "Neither".
            String analyticsSurgeryType = "Neither";
            if (mOstomySwitch.isChecked()) {
                analyticsSurgeryType = "Ostomy";
            }
            if (mBowelPrepSwitch.isChecked()) {
                analyticsSurgeryType = "Bowel";
            }
            if (mOstomySwitch.isChecked() && mBowelPrepSwitch.isChecked()) {
                analyticsSurgeryType = "OstomyBowel";
            }
            mAnalyticsManager.trackMetric(AnalyticsUtil.INDEX_SURGERY_TYPE, analyticsSurgeryType);
            // Reads the doctor back from the store it was just written to.
            mAnalyticsManager.trackMetric(AnalyticsUtil.INDEX_DOCTOR, mDataStore.getDoctor().name);
            // This fragment is the listener, so the answer arrives in onClick, which schedules or
            // cancels notifications and shows the save snackbar.
            PushNotificationDialog dialog = PushNotificationDialog.newInstance(this);
            dialog.show(getActivity().getFragmentManager(), "Push");
            // Set straight after show() without waiting for the answer, so the next save takes the
            // reschedule branch.
            mDataStore.setSurgeryEntered(true);
        }
    }

    @Override
    public void onDateSet(CalendarDatePickerDialog calendarDatePickerDialog, int year, int month, int day) {
        // The day is set last because Joda clamps an impossible day when the month changes: stored
        // Jan 31 with Feb 15 chosen becomes Feb 28, then Feb 15.
        mSurgeryDate = mSurgeryDate.withYear(year)
                .withMonthOfYear(month + 1)
                .withDayOfMonth(day);
        mDateItem.setTextRight(DateTimeFormat.mediumDate().print(mSurgeryDate));
        toggleSave();
    }

    @Override
    public void onTimeSet(RadialTimePickerDialog radialTimePickerDialog, int hour, int minute) {
        // Seconds and milliseconds from the earlier value are kept.
        mSurgeryDate = mSurgeryDate.withHourOfDay(hour).withMinuteOfHour(minute);
        mTimeItem.setTextRight(DateTimeFormat.shortTime().print(mSurgeryDate));
        toggleSave();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the pressed button: -1 for positive and -2 for negative, matching the dialog's
        // result constants.
        switch (which) {
            case PushNotificationDialog.RESULT_ALLOW:
                mAnalyticsManager.trackMetric(AnalyticsUtil.INDEX_NOTIFICATIONS_ENABLED, "All");
                mDataStore.setMedicationsEnabled(true);
                mDataStore.setActionsEnabled(true);
                mDataStore.setExerciseEnabled(true);
                mDataStore.setDietEnabled(true);
                mNotificationScheduler.scheduleAll();
                // After enabling, the user is sent to system settings if notifications for the app
                // are switched off there.
                if (!SystemUtils.notificationsEnabled(getActivity()))
                    NavUtils.toDeviceAppSettings(getActivity());
                break;
            case PushNotificationDialog.RESULT_DISALLOW:
                mAnalyticsManager.trackMetric(AnalyticsUtil.INDEX_NOTIFICATIONS_ENABLED, "None");
                mNotificationScheduler.cancelAll();
                mDataStore.setMedicationsEnabled(false);
                mDataStore.setActionsEnabled(false);
                mDataStore.setExerciseEnabled(false);
                mDataStore.setDietEnabled(false);
                // Mirrors the allow case: system settings open if notifications are still switched
                // on there.
                if (SystemUtils.notificationsEnabled(getActivity()))
                    NavUtils.toDeviceAppSettings(getActivity());
                break;
            // Any other value changes nothing, but the snackbar is still shown.
            default:
                break;
        }
        showSaveIndicator();
    }

    private void toggleSave() {
        // This fragment sets the items' right-hand text only in onDateSet, onTimeSet and the
        // entered-surgery branch of onViewCreated.
        if (!mDateItem.isEmpty() && !mTimeItem.isEmpty() && mDoctor != null) {
            btSave.setEnabled(true);
        } else {
            btSave.setEnabled(false);
        }
    }

    private void showSaveIndicator() {
        // The snackbar action puts Daily Updates into the container in place of this screen.
        View.OnClickListener snackClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, DailyUpdatesFragment.newInstance())
                        .commit();
            }
        };
        // Needs the fragment's view, so it must run only after the view exists.
        SnackbarUtils.make(getView(), getString(R.string.save_pressed), snackClickListener, getString(R.string.daily_updates));
    }

    /**
     * Used when the doctor list is empty; unlike the entered-surgery lock, it also disables date
     * and time.
     */
    private void disableViewInteraction() {
        mDoctorSpinner.setEnabled(false);
        mOstomySwitch.setEnabled(false);
        mBowelPrepSwitch.setEnabled(false);
        btSave.setEnabled(false);
        mTimeItem.setEnabled(false);
        mDateItem.setEnabled(false);
    }

    /**
     * Spinner adapter that shows doctor names and renders the null first entry as an empty row.
     */
    static class DoctorAdapter extends ArrayAdapter<Doctor> {

        public DoctorAdapter(Context context, int resource, List<Doctor> items) {
            // ArrayAdapter keeps this same list, so the insert on the next line still reaches it
            // and moves each doctor up one index.
            super(context, resource, items);
            items.add(0, null); // Blank first entry so no doctor is preselected
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given; the row layout's root must be a TextView for the cast
            // below.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner, parent, false);
            }
            TextView textView = (TextView) view;
            Doctor doctor = getItem(position);
            textView.setText(doctor == null ? "" : doctor.name);
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Same as getView, but inflates the dropdown row layout.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_dropdown, parent, false);
            }
            TextView textView = (TextView) view;
            Doctor doctor = getItem(position);
            textView.setText(doctor == null ? "" : doctor.name);
            return view;
        }
    }
}
