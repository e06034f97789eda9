/*
 * Maps a SurgeryMilestone to the queries and values that StorIO's default put flow uses. That flow
 * runs either the update query, which targets the row with the object's id, or the insert query,
 * and fills either one with the values from mapToContentValues. List and image fields are stored
 * as JSON text from the injected Gson, and SurgeryMilestoneGetResolver parses them back.
 */
package edu.virginia.healthsystem.eras.android.persistence.database;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;

public class SurgeryMilestonePutResolver extends DefaultPutResolver<SurgeryMilestone> {

    private Gson mGson;

    public SurgeryMilestonePutResolver(Gson gson) {
        mGson = gson;
    }

    /**
     * Only the table is named here; the row contents, including the id column, come from
     * mapToContentValues, so an inserted row keeps the object's id.
     */
    @NonNull @Override protected InsertQuery mapToInsertQuery(@NonNull SurgeryMilestone object) {
        return InsertQuery.builder()
                .table(SurgeryMilestoneTableMeta.TABLE)
                .build();
    }

    /**
     * Binds the id as a parameter; because the id column is the primary key, the update changes at
     * most one row.
     */
    @NonNull @Override protected UpdateQuery mapToUpdateQuery(@NonNull SurgeryMilestone object) {
        return UpdateQuery.builder()
                .table(SurgeryMilestoneTableMeta.TABLE)
                .where(SurgeryMilestoneTableMeta.COLUMN_ID + " = ?")
                .whereArgs(object.id)
                .build();
    }

    @NonNull @Override protected ContentValues mapToContentValues(@NonNull SurgeryMilestone object) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_ID, object.id);
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_MILESTONE_TYPE, object.milestoneType);
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_DIGEST_INFO, object.digestInfo);
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_DETAILED_INFO, object.detailedInfo);
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_NOTIFICATION_ENABLED, object.isNotificationEnabled);
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_SURGERY_TYPE, object.surgeryType);
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_PRE_OP_ACTION, object.isPreOpAction);
        // Gson writes a null list as the text "null" rather than as SQL NULL. A list of "Walk" and
        // "Eat" becomes ["Walk","Eat"], and the get resolver turns either form back into the
        // matching list or null.
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_CHECKLIST, mGson.toJson(object.checklist));
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_CHECKLIST_IS_CHECKED, mGson.toJson(object.checklistIsChecked));
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_IMAGE, mGson.toJson(object.image));
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_START_RANGE, object.startRange);
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_END_RANGE, object.endRange);
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_TITLE, object.title);
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_REMINDER_IS_SET, object.isReminderSet);
        // isActive is stored as an explicit 1 or 0, which matches the get resolver's test against
        // 1.
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_IS_ACTIVE, object.isActive ? 1 : 0);
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_NOTIFICATION_HOUR, object.notificationHour);
        contentValues.put(SurgeryMilestoneTableMeta.COLUMN_HOURS_FROM_SURGERY, object.hoursFromSurgery);
        return contentValues;
    }
}
