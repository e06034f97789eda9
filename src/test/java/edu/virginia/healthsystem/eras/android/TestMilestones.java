/*
 * Builds SurgeryMilestone entities for the scheduler tests from the fields those tests vary and
 * fills the other fields with fixed values. insert writes them to a StorIO database in one
 * blocking put.
 */
package edu.virginia.healthsystem.eras.android;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;

import java.util.Arrays;

/**
 * Milestones for tests. A milestone is titled "m" + its id.
 */
public final class TestMilestones {

    private TestMilestones() {
    }

    /**
     * Only the listed parameters vary. The text fields are fixed, and the title is "m" plus the
     * id, so id 7 gives "m7".
     */
    public static SurgeryMilestone milestone(long id, String type, String surgeryType, boolean preOp,
                                             int startRange, int endRange, int notificationHour,
                                             int hoursFromSurgery) {
        return new SurgeryMilestone(id, type, "digest", "detail", true, surgeryType, preOp, null, null,
                null, startRange, endRange, "m" + id, false, true, notificationHour, hoursFromSurgery);
    }

    public static SurgeryMilestone general(long id, boolean preOp, int startRange, int endRange) {
        // An Information milestone for the General surgery type, notified at hour 9 with an hours
        // offset of 0.
        return milestone(id, "Information", "General", preOp, startRange, endRange, 9, 0);
    }

    public static void insert(StorIOSQLite db, SurgeryMilestone... milestones) {
        db.put().objects(Arrays.asList(milestones)).prepare().executeAsBlocking();
    }
}
