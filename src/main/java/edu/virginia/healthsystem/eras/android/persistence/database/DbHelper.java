/*
 * Creates the local SQLite database that holds doctor and surgery milestone rows. Each CREATE
 * TABLE statement is built from column-name constants, and the resolvers registered in DbModule
 * read and write through the same constants, so renaming one changes the schema and the queries
 * together. SQLiteOpenHelper calls onCreate only when the database file does not exist yet, and
 * both tables are made in that one call.
 */
package edu.virginia.healthsystem.eras.android.persistence.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import edu.virginia.healthsystem.eras.android.persistence.database.table.DoctorTableMeta;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;

/**
 * Owns the schema for the "doctors" and "milestones" tables. Table and column names come from the
 * TableMeta classes, which the resolvers use to look columns up by name.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * File name of the database on the device; changing it makes the helper open a separate, empty
     * database instead of the existing one.
     */
    public static final String DATABASE_NAME = "ERAS_DB";

    public DbHelper(@NonNull Context context) {
        // Passes a null CursorFactory so default cursors are used, and schema version 1;
        // SQLiteOpenHelper compares this number with the version stored in the file to choose
        // between onCreate and onUpgrade.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override public void onCreate(SQLiteDatabase db) {
        db.execSQL(createDoctorTableQuery());
        db.execSQL(createSurgeryMilestoneTableQuery());
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every doctor column is NOT NULL, so an insert that leaves out any of these values is
     * rejected by SQLite.
     */
    @NonNull private static String createDoctorTableQuery() {
        return "CREATE TABLE " + DoctorTableMeta.TABLE + "(" +
                DoctorTableMeta.COLUMN_ID + " INTEGER PRIMARY KEY NOT NULL, " +
                DoctorTableMeta.COLUMN_NAME + " TEXT NOT NULL, " +
                DoctorTableMeta.COLUMN_DEPARTMENT + " TEXT NOT NULL, " +
                DoctorTableMeta.COLUMN_PHONE_NUMBER + " TEXT NOT NULL, " +
                DoctorTableMeta.COLUMN_PROFILE_URL + " TEXT NOT NULL" + ");";
    }

    /**
     * Only the columns without NOT NULL may hold SQL NULL: digest, checklist, checked flags,
     * image, reminder, active, notification hour and hours from surgery. The checklist,
     * checked-flag and image columns hold JSON text written by SurgeryMilestonePutResolver, and
     * the integer flag columns are read back as true only when they equal 1.
     */
    @NonNull private static String createSurgeryMilestoneTableQuery() {
        return "CREATE TABLE " + SurgeryMilestoneTableMeta.TABLE + "(" +
                SurgeryMilestoneTableMeta.COLUMN_ID + " INTEGER PRIMARY KEY NOT NULL, " +
                SurgeryMilestoneTableMeta.COLUMN_MILESTONE_TYPE + " TEXT NOT NULL, " +
                SurgeryMilestoneTableMeta.COLUMN_DIGEST_INFO + " TEXT, " +
                SurgeryMilestoneTableMeta.COLUMN_DETAILED_INFO + " TEXT NOT NULL, " +
                SurgeryMilestoneTableMeta.COLUMN_NOTIFICATION_ENABLED + " INTEGER NOT NULL, " +
                SurgeryMilestoneTableMeta.COLUMN_PRE_OP_ACTION + " INTEGER NOT NULL, " +
                SurgeryMilestoneTableMeta.COLUMN_SURGERY_TYPE + " TEXT NOT NULL, " +
                SurgeryMilestoneTableMeta.COLUMN_CHECKLIST + " TEXT, " +
                SurgeryMilestoneTableMeta.COLUMN_CHECKLIST_IS_CHECKED + " TEXT, " +
                SurgeryMilestoneTableMeta.COLUMN_IMAGE + " TEXT, " +
                SurgeryMilestoneTableMeta.COLUMN_START_RANGE + " INTEGER NOT NULL, " +
                SurgeryMilestoneTableMeta.COLUMN_END_RANGE + " INTEGER NOT NULL, " +
                SurgeryMilestoneTableMeta.COLUMN_TITLE + " TEXT NOT NULL, " +
                SurgeryMilestoneTableMeta.COLUMN_REMINDER_IS_SET + " INTEGER, " +
                SurgeryMilestoneTableMeta.COLUMN_IS_ACTIVE + " INTEGER, " +
                SurgeryMilestoneTableMeta.COLUMN_NOTIFICATION_HOUR + " INTEGER, " +
                SurgeryMilestoneTableMeta.COLUMN_HOURS_FROM_SURGERY + " INTEGER" +
                ");";
    }

}
