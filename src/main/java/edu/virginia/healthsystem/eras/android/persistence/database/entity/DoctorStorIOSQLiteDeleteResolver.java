/*
 * Tells StorIO how to delete a single Doctor: the delete targets the doctors table and matches
 * only the row whose _id equals the object's id.
 */
package edu.virginia.healthsystem.eras.android.persistence.database.entity;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.delete.DefaultDeleteResolver;
import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;

import edu.virginia.healthsystem.eras.android.persistence.database.table.DoctorTableMeta;

public class DoctorStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<Doctor> {

    @NonNull
    @Override
    protected DeleteQuery mapToDeleteQuery(@NonNull Doctor object) {
        // The id is bound as a ? argument, not written into the SQL text.
        return DeleteQuery.builder()
            .table(DoctorTableMeta.TABLE)
            .where(DoctorTableMeta.COLUMN_ID + " = ?")
            .whereArgs(object.id)
            .build();
    }
}
