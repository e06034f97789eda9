/*
 * Turns a SurgeryMilestone into the table-and-where query that StorIO's default delete flow
 * executes, with the id bound as a parameter rather than concatenated into the SQL.
 */
package edu.virginia.healthsystem.eras.android.persistence.database;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;

/**
 * Used for every SurgeryMilestone delete. Deletes only the row whose _id equals object.id.
 */
public class SurgeryMilestoneDeleteResolver extends DefaultDeleteResolver<SurgeryMilestone> {

    /**
     * No other field is compared, so two objects with the same id delete the same row. Because the
     * id is the primary key, the delete removes at most one row.
     */
    @NonNull @Override protected DeleteQuery mapToDeleteQuery(@NonNull SurgeryMilestone object) {
        return DeleteQuery.builder()
                .table(SurgeryMilestoneTableMeta.TABLE)
                .where(SurgeryMilestoneTableMeta.COLUMN_ID + " = ?")
                .whereArgs(object.id)
                .build();
    }
}
