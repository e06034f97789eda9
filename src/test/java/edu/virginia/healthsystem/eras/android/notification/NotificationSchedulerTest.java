/*
 * Tests NotificationScheduler directly against Robolectric's alarm manager. Each test either
 * schedules milestones built by TestMilestones or runs scheduleAll over milestones inserted into
 * the database and flags set in the data store, then reads the scheduled alarms back. An alarm is
 * identified by the type of its saved intent and, for a milestone, by the id in its extra. The
 * surgery is at 10:30 three weeks from now, and every expected trigger time is derived from that
 * instant.
 */
package edu.virginia.healthsystem.eras.android.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.AppTestCase;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import static edu.virginia.healthsystem.eras.android.TestMilestones.insert;
import static edu.virginia.healthsystem.eras.android.TestMilestones.milestone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * When milestone and confirm-surgery alarms fire, which ones scheduleAll sets, and cancelling them.
 */
public class NotificationSchedulerTest extends AppTestCase {

    /**
     * A fresh instance per test, three weeks ahead at 10:30; the expected times below are all
     * built from it.
     */
    private final DateTime surgery = DateTime.now().plusWeeks(3).withTime(10, 30, 0, 0);
    private StorIOSQLite db;
    private NotificationScheduler scheduler;

    /**
     * The scheduler is rebuilt for each test over the same store and database that the assertions
     * read.
     */
    @Before
    public void setUp() {
        db = database();
        scheduler = new NotificationScheduler(app(), dataStore(), db);
    }

    private static Intent intentOf(ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent();
    }

    /** Ids of the milestones with an alarm. */
    private static Set<Long> milestoneIds() {
        Set<Long> ids = new HashSet<>();
        for (ScheduledAlarm alarm : alarms()) {
            Intent intent = intentOf(alarm);
            if (NotificationScheduler.NOTIFICATION_TYPE_MILESTONE.equals(intent.getType())) {
                // A milestone alarm carries the milestone id, and -1 marks an alarm without that
                // extra. The type check skips confirm-surgery alarms.
                ids.add(intent.getLongExtra(NotificationPublishReceiver.KEY_NOTIFICATION_ID, -1));
            }
        }
        return ids;
    }

    /**
     * Requires exactly one alarm: a wake-up alarm on wall-clock time, at the expected instant to
     * the millisecond, typed as a milestone and carrying the given id.
     */
    private void assertSingleAlarmAt(DateTime expected, long milestoneId) {
        assertEquals(1, alarms().size());
        ScheduledAlarm alarm = alarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(expected.getMillis(), alarm.triggerAtTime);
        assertEquals(NotificationScheduler.NOTIFICATION_TYPE_MILESTONE, intentOf(alarm).getType());
        assertEquals(milestoneId, intentOf(alarm).getLongExtra(NotificationPublishReceiver.KEY_NOTIFICATION_ID, -1));
    }

    @Test
    public void preOpDayOfSurgeryFiresHoursBeforeSurgery() {
        // Pre-op on day 0 with hoursFromSurgery 3: 10:30 minus 3 hours gives 7:30 on surgery day,
        // and notification hour 9 is not used.
        scheduler.schedule(milestone(4, "Action", "General", true, 0, 0, 9, 3), surgery);
        assertSingleAlarmAt(surgery.withTime(7, 30, 0, 0), 4);
    }

    @Test
    public void preOpEarlierDayFiresAtNotificationHourDaysBefore() {
        // Pre-op with startRange 2: two days before surgery at the notification hour, 9:00.
        // hoursFromSurgery 3 has no effect here.
        scheduler.schedule(milestone(5, "Action", "General", true, 2, 1, 9, 3), surgery);
        assertSingleAlarmAt(surgery.minusDays(2).withTime(9, 0, 0, 0), 5);
    }

    @Test
    public void postOpDayOfSurgeryFiresHoursAfterSurgery() {
        scheduler.schedule(milestone(6, "Diet", "General", false, 0, 0, 9, 4), surgery);
        // Post-op on day 0 with 4 hours: 10:30 plus 4 hours gives 14:30.
        assertSingleAlarmAt(surgery.withTime(14, 30, 0, 0), 6);
    }

    @Test
    public void postOpLaterDayFiresAtNotificationHourDaysAfter() {
        scheduler.schedule(milestone(7, "Diet", "General", false, 3, 5, 8, 4), surgery);
        // Post-op with startRange 3: three days after surgery at 8:00. endRange 5 does not change
        // the time.
        assertSingleAlarmAt(surgery.plusDays(3).withTime(8, 0, 0, 0), 7);
    }

    @Test
    public void timeInThePastSetsNoAlarm() {
        // Thirty days before a surgery three weeks away is about nine days ago, so no alarm is
        // set.
        scheduler.schedule(milestone(8, "Action", "General", true, 30, 25, 9, 0), surgery);
        assertTrue(alarms().isEmpty());
    }

    @Test(expected = IllegalArgumentException.class)
    public void scheduleWithoutSurgeryDateThrows() {
        // A null surgery date is rejected with IllegalArgumentException.
        scheduler.schedule(milestone(9, "Action", "General", true, 2, 1, 9, 0), null);
    }

    @Test
    public void scheduleAllSetsConfirmSurgeryAlarmAtSixTheEveningBefore() {
        // With no milestones in the database and the surgery unconfirmed, scheduleAll sets only
        // the confirm prompt, at 18:00 the day before: 10:30 on day D gives 18:00 on day D-1.
        dataStore().setSurgeryDateTime(surgery);
        scheduler.scheduleAll();

        assertEquals(1, alarms().size());
        assertEquals(surgery.minusDays(1).withTime(18, 0, 0, 0).getMillis(), alarms().get(0).triggerAtTime);
        assertEquals(NotificationScheduler.NOTIFICATION_TYPE_CONFIRM_SURGERY, intentOf(alarms().get(0)).getType());
    }

    @Test
    public void confirmSurgeryAlarmScheduledTwiceCarriesTheLiveYesAndNo() {
        dataStore().setSurgeryDateTime(surgery);
        scheduler.scheduleAll();
        // Scheduling twice still leaves a single alarm, and the prompt it carries must hold Yes
        // and No PendingIntents that are not cancelled.
        scheduler.scheduleAll();

        // The notification to post travels inside the alarm intent as a parcelable extra.
        Notification prompt = intentOf(alarms().get(0)).getParcelableExtra(NotificationPublishReceiver.KEY_NOTIFICATION);
        assertFalse(shadowOf(prompt.actions[0].actionIntent).isCanceled());
        assertFalse(shadowOf(prompt.actions[1].actionIntent).isCanceled());
    }

    @Test
    public void scheduleAllSetsNoConfirmSurgeryAlarmOnceConfirmed() {
        DataStore store = dataStore();
        store.setSurgeryDateTime(surgery);
        // Once the surgery is confirmed, no prompt alarm is set, and with no milestones no alarm
        // is set at all.
        store.setSurgeryConfirmed(true);
        scheduler.scheduleAll();
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void scheduleAllSchedulesOnlyEnabledMilestoneAndSurgeryTypes() {
        DataStore store = dataStore();
        store.setSurgeryDateTime(surgery);
        store.setSurgeryConfirmed(true);
        SurgeryMilestone inactive = milestone(8, "Information", "General", false, 1, 1, 9, 0);
        // Milestone 8 is an Information milestone under General like milestone 1, but it is
        // inactive, and scheduleAll schedules it in neither round.
        inactive.isActive = false;
        insert(db,
                milestone(1, "Information", "General", false, 1, 1, 9, 0),
                milestone(2, "Action", "General", false, 1, 1, 9, 0),
                milestone(3, "Medications", "General", false, 1, 1, 9, 0),
                milestone(4, "Diet", "General", false, 1, 1, 9, 0),
                milestone(5, "Exercise", "General", false, 1, 1, 9, 0),
                milestone(6, "Information", "Ostomy", false, 1, 1, 9, 0),
                milestone(7, "Information", "Bowel Prep", false, 1, 1, 9, 0),
                inactive);

        // Actions off, medications on, diet off, exercise on, ostomy on and bowel prep off give
        // ids 1, 3, 5 and 6: 3 and 5 by their types, 6 because Ostomy is on, and 1 under General
        // Information.
        setFlags(store, false, true, false, true, true, false);
        scheduler.scheduleAll();
        assertEquals(new HashSet<>(Arrays.asList(1L, 3L, 5L, 6L)), milestoneIds());

        // cancelAll clears the first round so the second set of ids is read on its own.
        scheduler.cancelAll();
        setFlags(store, true, false, true, false, false, true);
        scheduler.scheduleAll();
        // With every flag inverted, 2 and 4 are set by their types, 7 because Bowel Prep is on,
        // and 1 again, since no flag turned General Information off.
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L, 4L, 7L)), milestoneIds());
    }

    private static void setFlags(DataStore store, boolean actions, boolean medications, boolean diet,
                                 boolean exercise, boolean ostomy, boolean bowelPrep) {
        store.setActionsEnabled(actions);
        store.setMedicationsEnabled(medications);
        store.setDietEnabled(diet);
        store.setExerciseEnabled(exercise);
        store.setOstomyEnabled(ostomy);
        store.setBowelPrepEnabled(bowelPrep);
    }

    @Test
    public void cancelRemovesOnlyThatMilestonesAlarm() {
        // Two post-op milestones, one and two days out, give two alarms; cancelling the first must
        // leave exactly the other.
        SurgeryMilestone first = milestone(1, "Action", "General", false, 1, 1, 9, 0);
        scheduler.schedule(first, surgery);
        scheduler.schedule(milestone(2, "Action", "General", false, 2, 2, 9, 0), surgery);

        scheduler.cancel(first);

        assertEquals(new HashSet<>(Arrays.asList(2L)), milestoneIds());
        assertEquals(1, alarms().size());
    }

    @Test
    public void cancelAllRemovesEveryMilestoneAndConfirmSurgeryAlarm() {
        dataStore().setSurgeryDateTime(surgery);
        SurgeryMilestone inactive = milestone(3, "Diet", "General", false, 2, 2, 9, 0);
        inactive.isActive = false;
        insert(db, milestone(1, "Action", "General", false, 1, 1, 9, 0),
                milestone(2, "Information", "General", true, 2, 1, 9, 0), inactive);
        scheduler.scheduleAll();
        // schedule does not check isActive, so the inactive milestone gets an alarm this way. Two
        // active milestones, the unconfirmed prompt and this one make four alarms.
        scheduler.schedule(inactive, surgery);
        assertEquals(4, alarms().size());

        scheduler.cancelAll();

        // cancelAll removes them all, including the inactive milestone's directly scheduled alarm
        // and the prompt.
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void cancelAllOfTypeKeepsOtherTypes() {
        dataStore().setSurgeryDateTime(surgery);
        // Confirming the surgery keeps the prompt out, so only milestone alarms remain.
        dataStore().setSurgeryConfirmed(true);
        insert(db, milestone(1, "Action", "General", false, 1, 1, 9, 0),
                milestone(2, "Diet", "General", false, 1, 1, 9, 0));
        scheduler.scheduleAll();

        // Cancelling milestone type Action removes milestone 1 and leaves Diet milestone 2.
        scheduler.cancelAll("Action");

        assertEquals(new HashSet<>(Arrays.asList(2L)), milestoneIds());
    }
}
