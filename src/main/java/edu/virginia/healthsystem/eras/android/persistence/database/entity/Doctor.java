/*
 * Plain row object for the doctors table: StorIO's annotations bind each public field to a column
 * named in DoctorTableMeta, with id marked as the key column. The resolvers in this package read
 * and write these fields directly rather than through accessors.
 */
package edu.virginia.healthsystem.eras.android.persistence.database.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteColumn;
import com.pushtorefresh.storio.sqlite.annotations.StorIOSQLiteType;

import edu.virginia.healthsystem.eras.android.persistence.database.table.DoctorTableMeta;

@StorIOSQLiteType(table = DoctorTableMeta.TABLE)
public class Doctor {
    /**
     * Only nullable column, so a Doctor can be built before it has a row id.
     */
    @Nullable
    @StorIOSQLiteColumn(name = DoctorTableMeta.COLUMN_ID, key = true)
    public Long id;

    @NonNull
    @StorIOSQLiteColumn(name = DoctorTableMeta.COLUMN_NAME)
    public String name;

    @NonNull
    @StorIOSQLiteColumn(name = DoctorTableMeta.COLUMN_DEPARTMENT)
    public String department;

    @NonNull
    @StorIOSQLiteColumn(name = DoctorTableMeta.COLUMN_PHONE_NUMBER)
    public String phoneNumber;

    @NonNull
    @StorIOSQLiteColumn(name = DoctorTableMeta.COLUMN_PROFILE_URL)
    public String profileUrl;

    /**
     * No-arg constructor lets the get resolver create an empty Doctor and fill each field from a
     * cursor.
     */
    public Doctor() {}

    public Doctor(@Nullable Long id, @NonNull String name, @NonNull String department,
        @NonNull String phoneNumber, @NonNull String profileUrl) {
        this.id = id;
        this.name = name;
        this.department = department;
        this.phoneNumber = phoneNumber;
        this.profileUrl = profileUrl;
    }
}
