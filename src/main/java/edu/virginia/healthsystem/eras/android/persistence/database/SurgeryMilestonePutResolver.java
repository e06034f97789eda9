package edu.virginia.healthsystem.eras.android.persistence.database;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;

public class SurgeryMilestonePutResolver extends DefaultPutResolver<SurgeryMilestone> {

    private Gson mGson;

    public SurgeryMilestonePutResolver(Gson gson) {
        mGson = gson;
    }

    /**
     * Insert takes its values from mapToContentValues, including the caller's _id.
     */
    @NonNull @Override protected InsertQuery mapToInsertQuery(@NonNull SurgeryMilestone object) {
        return InsertQuery.builder()
                .table("milestones")
                .build();
    }

    /**
     * Updates only the row whose _id equals object.id. If no row matches, DefaultPutResolver
     * inserts instead.
     */
    @NonNull @Override protected UpdateQuery mapToUpdateQuery(@NonNull SurgeryMilestone object) {
        return UpdateQuery.builder()
                .table("milestones")
                .where("_id" + " = ?")
                .whereArgs(object.id)
                .build();
    }

    @NonNull @Override protected ContentValues mapToContentValues(@NonNull SurgeryMilestone object) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", object.id);
        contentValues.put("milestoneType", object.milestoneType);
        contentValues.put("digestInfo", object.digestInfo);
        contentValues.put("detailedInfo", object.detailedInfo);
        // A Boolean put into ContentValues is stored as 1 or 0, which matches the == 1 test in
        // SurgeryMilestoneGetResolver.
        contentValues.put("notificationEnabled", object.isNotificationEnabled);
        contentValues.put("surgeryType", object.surgeryType);
        contentValues.put("preOpAction", object.isPreOpAction);
        // Gson turns a null list into the text "null". SurgeryMilestoneGetResolver reads that back
        // as null.
        contentValues.put("checklist", mGson.toJson(object.checklist));
        contentValues.put("checklistIsChecked", mGson.toJson(object.checklistIsChecked));
        contentValues.put("image", mGson.toJson(object.image));
        contentValues.put("startRange", object.startRange);
        contentValues.put("endRange", object.endRange);
        contentValues.put("title", object.title);
        contentValues.put("reminderIsSet", object.isReminderSet);
        contentValues.put("isActive", object.isActive ? 1 : 0);
        contentValues.put("notificationHour", object.notificationHour);
        contentValues.put("hoursFromSurgery", object.hoursFromSurgery);
        return contentValues;
    }
}
