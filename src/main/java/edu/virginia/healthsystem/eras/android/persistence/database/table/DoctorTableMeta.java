/*
 * Holds the doctors table's name, its column names and two prebuilt queries. The Doctor
 * annotations and its resolvers refer to these constants, so renaming a column here changes all of
 * them at once.
 */
package edu.virginia.healthsystem.eras.android.persistence.database.table;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.Query;

public class DoctorTableMeta {

    @NonNull
    public static final String TABLE = "doctors";
    @NonNull
    public static final String COLUMN_ID = "_id";
    @NonNull
    public static final String COLUMN_NAME = "name";
    @NonNull
    public static final String COLUMN_DEPARTMENT = "department";
    @NonNull
    public static final String COLUMN_PHONE_NUMBER = "phoneNumber";
    @NonNull
    public static final String COLUMN_PROFILE_URL = "profileUrl";

    /**
     * No where clause, so this selects every row; DELETE_ALL below likewise removes every row.
     */
    @NonNull
    public static final Query QUERY_ALL = Query.builder().table(TABLE).build();
    @NonNull
    public static final DeleteQuery DELETE_ALL = DeleteQuery.builder().table(TABLE).build();

    /**
     * Throws so the class is reached only through its static constants.
     */
    private DoctorTableMeta() {
        throw new IllegalStateException("No instances");
    }
}
