/*
 * Builds one Doctor from the cursor's current row, so StorIO calls it once per row. Each column is
 * found by its DoctorTableMeta name, so the order of columns in the query does not matter.
 */
package edu.virginia.healthsystem.eras.android.persistence.database.entity;

import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver;

import edu.virginia.healthsystem.eras.android.persistence.database.table.DoctorTableMeta;

public class DoctorStorIOSQLiteGetResolver extends DefaultGetResolver<Doctor> {

    @NonNull
    @Override
    public Doctor mapFromCursor(@NonNull Cursor cursor) {
        Doctor object = new Doctor();

        // getColumnIndex returns -1 for a column absent from the cursor, so a query must select
        // all five columns read here.
        object.id = cursor.getLong(cursor.getColumnIndex(DoctorTableMeta.COLUMN_ID));
        object.name = cursor.getString(cursor.getColumnIndex(DoctorTableMeta.COLUMN_NAME));
        object.department = cursor.getString(cursor.getColumnIndex(DoctorTableMeta.COLUMN_DEPARTMENT));
        object.phoneNumber = cursor.getString(cursor.getColumnIndex(DoctorTableMeta.COLUMN_PHONE_NUMBER));
        object.profileUrl = cursor.getString(cursor.getColumnIndex(DoctorTableMeta.COLUMN_PROFILE_URL));

        return object;
    }
}
