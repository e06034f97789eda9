/*
 * Names the milestones table and its columns, lists the known milestone-type and surgery-type
 * values, and builds StorIO queries over the table. Each filtered query also requires isActive =
 * 1, so rows with isActive 0 are reached only by QUERY_ALL or DELETE_ALL. Filter values always go
 * in as ? arguments, never joined into the SQL text.
 */
package edu.virginia.healthsystem.eras.android.persistence.database.table;

import android.support.annotation.NonNull;

import com.pushtorefresh.storio.sqlite.queries.DeleteQuery;
import com.pushtorefresh.storio.sqlite.queries.Query;

import java.util.ArrayList;
import java.util.List;

public class SurgeryMilestoneTableMeta {

    // Milestone Types
    public static final String MILESTONE_TYPE_MEDICATION = "Medications";
    public static final String MILESTONE_TYPE_DIET = "Diet";
    public static final String MILESTONE_TYPE_EXERCISE = "Exercise";
    public static final String MILESTONE_TYPE_ACTION = "Action";
    public static final String MILESTONE_TYPE_INFORMATION = "Information";

    // Surgery Types
    public static final String SURGERY_TYPE_GENERAL = "General";
    public static final String SURGERY_TYPE_BOWEL_PREP = "Bowel Prep";
    public static final String SURGERY_TYPE_OSTOMY = "Ostomy";

    @NonNull
    public static final String TABLE = "milestones";
    @NonNull
    public static final String COLUMN_ID = "_id";
    @NonNull
    public static final String COLUMN_MILESTONE_TYPE = "milestoneType";
    @NonNull
    public static final String COLUMN_DIGEST_INFO = "digestInfo";
    @NonNull
    public static final String COLUMN_DETAILED_INFO = "detailedInfo";
    @NonNull
    public static final String COLUMN_NOTIFICATION_ENABLED = "notificationEnabled";
    @NonNull
    public static final String COLUMN_SURGERY_TYPE = "surgeryType";
    @NonNull
    public static final String COLUMN_PRE_OP_ACTION = "preOpAction";
    @NonNull
    public static final String COLUMN_CHECKLIST = "checklist";
    @NonNull
    public static final String COLUMN_CHECKLIST_IS_CHECKED = "checklistIsChecked";
    @NonNull
    public static final String COLUMN_IMAGE = "image";
    @NonNull
    public static final String COLUMN_START_RANGE = "startRange";
    @NonNull
    public static final String COLUMN_END_RANGE = "endRange";
    @NonNull
    public static final String COLUMN_TITLE = "title";
    @NonNull
    public static final String COLUMN_REMINDER_IS_SET = "reminderIsSet";
    @NonNull
    public static final String COLUMN_IS_ACTIVE = "isActive";
    @NonNull
    public static final String COLUMN_HOURS_FROM_SURGERY = "hoursFromSurgery";
    @NonNull
    public static final String COLUMN_NOTIFICATION_HOUR = "notificationHour";

    /**
     * Unlike the filtered builders below, these two ignore isActive and cover every row.
     */
    @NonNull
    public static final Query QUERY_ALL = Query.builder().table(TABLE).build();
    @NonNull
    public static final DeleteQuery DELETE_ALL = DeleteQuery.builder().table(TABLE).build();

    /**
     * Returns the row with this _id only while it is active; an inactive milestone yields no rows.
     */
    public static Query queryWithId(Long id) {
        return Query.builder()
            .table(TABLE)
            .where(COLUMN_ID + " = ? AND " + COLUMN_IS_ACTIVE + " = 1")
            .whereArgs(id)
            .build();
    }

    /**
     * Active rows of one milestone type, such as MILESTONE_TYPE_DIET.
     */
    public static Query queryWithMilestoneType(String milestoneType) {
        return Query.builder()
            .table(TABLE)
            .where(COLUMN_MILESTONE_TYPE + " = ? AND " + COLUMN_IS_ACTIVE + " = 1")
            .whereArgs(milestoneType)
            .build();
    }

    /**
     * Active rows of one surgery type, such as SURGERY_TYPE_OSTOMY.
     */
    public static Query queryWithSurgeryType(String surgeryType) {
        return Query.builder()
            .table(TABLE)
            .where(COLUMN_SURGERY_TYPE + " = ? AND " + COLUMN_IS_ACTIVE + " = 1")
            .whereArgs(surgeryType)
            .build();
    }

    /**
     * Writes one ? per list entry so each value is bound: two milestone types and one surgery type
     * give milestoneType IN (?,?) AND surgeryType IN (?) AND isActive = 1 with arguments [m1, m2,
     * s1]. An empty list yields IN (), which SQLite treats as matching no row.
     */
    public static Query queryWithTypesAndSurgeries(List<String> milestoneTypes, List<String> surgeryTypes) {
        StringBuilder milestonesValues = new StringBuilder();

        milestonesValues.append("(");
        for (int i = 0; i < milestoneTypes.size(); i++) {
            milestonesValues.append("?");
            // A comma follows every placeholder except the last.
            if (i != milestoneTypes.size() - 1) {
                milestonesValues.append(",");
            }
        }
        milestonesValues.append(")");

        StringBuilder surgeryValues = new StringBuilder();

        surgeryValues.append("(");
        for (int i = 0; i < surgeryTypes.size(); i++) {
            surgeryValues.append("?");
            if (i != surgeryTypes.size() - 1) {
                surgeryValues.append(",");
            }
        }
        surgeryValues.append(")");

        // Milestone types are added before surgery types because their placeholders come first in
        // the where clause; swapping the order would bind each value to the wrong column.
        List<String> whereArgs = new ArrayList<>(milestoneTypes.size() + surgeryTypes.size());

        whereArgs.addAll(milestoneTypes);
        whereArgs.addAll(surgeryTypes);

        return Query.builder()
            .table(TABLE)
            .where(COLUMN_MILESTONE_TYPE + " IN " + milestonesValues.toString() + " AND " + COLUMN_SURGERY_TYPE + " IN " + surgeryValues.toString() + " AND " + COLUMN_IS_ACTIVE + " = 1")
            .whereArgs(whereArgs)
            .build();
    }

    /**
     * Throws so the class is used only through its static members.
     */
    private SurgeryMilestoneTableMeta() {
        throw new IllegalStateException("No instances");
    }
}
