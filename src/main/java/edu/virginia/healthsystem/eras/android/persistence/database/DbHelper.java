package edu.virginia.healthsystem.eras.android.persistence.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

/**
 * Owns the schema for the "doctors" and "milestones" tables. The column names here must match the
 * string literals used by the resolvers, which look columns up by name.
 */
public class DbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "ERAS_DB";

    public DbHelper(@NonNull Context context) {
        // The schema version is fixed at 1. onCreate runs only when the database file does not yet
        // exist, so schema edits reach existing installs only if this number is raised.
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * Both tables are created together in one callback. A table added later must also be created
     * here.
     */
    @Override public void onCreate(SQLiteDatabase db) {
        db.execSQL(createDoctorTableQuery());
        db.execSQL(createSurgeryMilestoneTableQuery());
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @NonNull private static String createDoctorTableQuery() {
        return "CREATE TABLE " + "doctors" + "(" +
                "_id" + " INTEGER PRIMARY KEY NOT NULL, " +
                "name" + " TEXT NOT NULL, " +
                "department" + " TEXT NOT NULL, " +
                "phoneNumber" + " TEXT NOT NULL, " +
                "profileUrl" + " TEXT NOT NULL" + ");";
    }

    /**
     * Columns with no NOT NULL hold values that may be absent. The checklist, checklistIsChecked
     * and image columns hold Gson JSON text rather than separate tables.
     */
    @NonNull private static String createSurgeryMilestoneTableQuery() {
        return "CREATE TABLE " + "milestones" + "(" +
                "_id" + " INTEGER PRIMARY KEY NOT NULL, " +
                "milestoneType" + " TEXT NOT NULL, " +
                "digestInfo" + " TEXT, " +
                "detailedInfo" + " TEXT NOT NULL, " +
                "notificationEnabled" + " INTEGER NOT NULL, " +
                "preOpAction" + " INTEGER NOT NULL, " +
                "surgeryType" + " TEXT NOT NULL, " +
                "checklist" + " TEXT, " +
                "checklistIsChecked" + " TEXT, " +
                "image" + " TEXT, " +
                "startRange" + " INTEGER NOT NULL, " +
                "endRange" + " INTEGER NOT NULL, " +
                "title" + " TEXT NOT NULL, " +
                "reminderIsSet" + " INTEGER, " +
                "isActive" + " INTEGER, " +
                "notificationHour" + " INTEGER, " +
                "hoursFromSurgery" + " INTEGER" +
                ");";
    }

}
