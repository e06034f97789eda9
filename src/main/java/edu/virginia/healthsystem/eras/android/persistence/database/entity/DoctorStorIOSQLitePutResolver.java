/*
 * Tells StorIO how to write a Doctor. mapToContentValues turns all five fields into a
 * column-to-value map, mapToInsertQuery targets the doctors table, and mapToUpdateQuery limits an
 * update to the row whose _id equals the object's id. DefaultPutResolver uses these queries
 * together with that map.
 */
package edu.virginia.healthsystem.eras.android.persistence.database.entity;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery;

import edu.virginia.healthsystem.eras.android.persistence.database.table.DoctorTableMeta;

public class DoctorStorIOSQLitePutResolver extends DefaultPutResolver<Doctor> {

    @NonNull
    @Override
    protected InsertQuery mapToInsertQuery(@NonNull Doctor object) {
        // No where clause is needed, since an insert adds a new row with the values from
        // mapToContentValues.
        return InsertQuery.builder()
            .table(DoctorTableMeta.TABLE)
            .build();
    }

    @NonNull
    @Override
    protected UpdateQuery mapToUpdateQuery(@NonNull Doctor object) {
        // Matching on _id keeps an update to one row; the id is bound as a ? argument.
        return UpdateQuery.builder()
            .table(DoctorTableMeta.TABLE)
            .where(DoctorTableMeta.COLUMN_ID + " = ?")
            .whereArgs(object.id)
            .build();
    }

    @NonNull
    @Override
    public ContentValues mapToContentValues(@NonNull Doctor object) {
        // Initial capacity 5 matches the five columns put below.
        ContentValues contentValues = new ContentValues(5);

        // The id is put too, so a null id goes in as a null value for _id.
        contentValues.put(DoctorTableMeta.COLUMN_ID, object.id);
        contentValues.put(DoctorTableMeta.COLUMN_NAME, object.name);
        contentValues.put(DoctorTableMeta.COLUMN_DEPARTMENT, object.department);
        contentValues.put(DoctorTableMeta.COLUMN_PHONE_NUMBER, object.phoneNumber);
        contentValues.put(DoctorTableMeta.COLUMN_PROFILE_URL, object.profileUrl);

        return contentValues;
    }
}
