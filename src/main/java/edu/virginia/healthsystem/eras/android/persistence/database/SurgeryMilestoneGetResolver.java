/*
 * Rebuilds a SurgeryMilestone from the current row of a cursor over the milestones table. Each
 * column index is looked up by name, so the column order of the cursor does not matter. Plain
 * columns are read directly, integer flags become booleans by comparison with 1, and the
 * checklist, checked-flag and image columns are parsed from JSON with the injected Gson. That Gson
 * must match the one SurgeryMilestonePutResolver uses, because that resolver writes the JSON read
 * here.
 */
package edu.virginia.healthsystem.eras.android.persistence.database;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

import edu.virginia.healthsystem.eras.android.persistence.database.entity.Image;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;

import java.lang.reflect.Type;
import java.util.List;

public class SurgeryMilestoneGetResolver extends DefaultGetResolver<SurgeryMilestone> {

    /**
     * The resolver keeps no per-row state besides this Gson, so one instance can map any number of
     * rows.
     */
    private Gson mGson;

    public SurgeryMilestoneGetResolver(Gson gson) {
        mGson = gson;
    }

    @NonNull @Override public SurgeryMilestone mapFromCursor(@NonNull Cursor cursor) {
        // Every column named here must be in the cursor's projection, because getColumnIndex
        // returns -1 for a name it cannot find.
        int idIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_ID);
        int milestoneTypeIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_MILESTONE_TYPE);
        int digestInfoIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_DIGEST_INFO);
        int detailedInfoIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_DETAILED_INFO);
        int isNotificationEnabledIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_NOTIFICATION_ENABLED);
        int surgeryTypeIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_SURGERY_TYPE);
        int isPreOpActionIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_PRE_OP_ACTION);
        int checklistIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_CHECKLIST);
        int checklistIsCheckedIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_CHECKLIST_IS_CHECKED);
        int imageIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_IMAGE);
        int startRangeIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_START_RANGE);
        int endRangeIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_END_RANGE);
        int titleIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_TITLE);
        int isReminderSetIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_REMINDER_IS_SET);
        int isActiveIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_IS_ACTIVE);
        int notificationHourIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_NOTIFICATION_HOUR);
        int hoursFromSurgeryIndex = cursor.getColumnIndex(SurgeryMilestoneTableMeta.COLUMN_HOURS_FROM_SURGERY);

        Long id = cursor.getLong(idIndex);
        String milestoneType = cursor.getString(milestoneTypeIndex);
        String digestInfo = cursor.getString(digestInfoIndex);
        String detailedInfo = cursor.getString(detailedInfoIndex);
        // A flag is true only when the stored value is exactly 1; any other number reads as false.
        boolean isNotificationEnabled = cursor.getInt(isNotificationEnabledIndex) == 1;
        String surgeryType = cursor.getString(surgeryTypeIndex);
        boolean isPreOpAction = cursor.getInt(isPreOpActionIndex) == 1;
        // The anonymous TypeToken subclass keeps the full generic type List<String> at runtime,
        // which a class literal such as List.class cannot carry.
        Type stringListType = new TypeToken<List<String>>(){}.getType();
        // Gson returns null for a null string, so a NULL checklist column gives a null list. The
        // text "null", which the put resolver writes for a null list, also parses to null. For
        // example, ["Walk","Eat"] becomes a two-element list.
        List<String> checklist = mGson.fromJson(cursor.getString(checklistIndex), stringListType);
        Type booleanListType = new TypeToken<List<Boolean>>(){}.getType();
        List<Boolean> checklistIsChecked = mGson.fromJson(cursor.getString(checklistIsCheckedIndex), booleanListType);
        // The image column is parsed the same way and gives null when the column is NULL or holds
        // "null".
        Image image = mGson.fromJson(cursor.getString(imageIndex), Image.class);
        int startRange = cursor.getInt(startRangeIndex);
        int endRange = cursor.getInt(endRangeIndex);
        String title = cursor.getString(titleIndex);
        boolean isReminderSet = cursor.getInt(isReminderSetIndex) == 1;
        boolean isActive = cursor.getInt(isActiveIndex) == 1;
        int notificationHour = cursor.getInt(notificationHourIndex);
        int hoursFromSurgery = cursor.getInt(hoursFromSurgeryIndex);

        return new SurgeryMilestone(id, milestoneType, digestInfo, detailedInfo, isNotificationEnabled,
                surgeryType, isPreOpAction, checklist, checklistIsChecked, image, startRange,
                endRange, title, isReminderSet, isActive, notificationHour, hoursFromSurgery);
    }
}
