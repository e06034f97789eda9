/*
 * Checks compareTo, isComplete, getActiveInterval, getDaysUntil, getDateRelativeTo and
 * mergeMilestones against a fixed surgery time in a named zone. Each ordering case is asserted in
 * both directions, so every pair must compare antisymmetrically. The helpers vary only the pre-op
 * flag, start and end range, hours from surgery and notification hour, which are the fields the
 * ordering and date rules read.
 */
package edu.virginia.healthsystem.eras.android.persistence.database.entity;

import edu.virginia.healthsystem.eras.android.AppTestCase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Ordering, completion and date rules of milestones. Extends AppTestCase so Joda has its zones.
 */
public class SurgeryMilestoneTest extends AppTestCase {

    /**
     * Day boundaries in the interval assertions are local midnights in this zone, not UTC ones.
     */
    private static final DateTimeZone ZONE = DateTimeZone.forID("America/New_York");
    private static final DateTime SURGERY = new DateTime(2021, 6, 15, 14, 30, ZONE);

    /**
     * The helper takes hours from surgery before notification hour, while the constructor takes
     * notification hour and then hours from surgery as its last two arguments.
     */
    private static SurgeryMilestone milestone(boolean preOp, int start, int end, int hours, int notificationHour) {
        return new SurgeryMilestone(null, "Diet", "digest", "detail", true, "General", preOp,
                null, null, null, start, end, "title", false, true, notificationHour, hours);
    }

    private static SurgeryMilestone withChecklist(List<String> checklist, List<Boolean> checked) {
        SurgeryMilestone m = milestone(true, 1, 1, 0, 8);
        m.checklist = checklist;
        m.checklistIsChecked = checked;
        return m;
    }

    private static void assertBefore(SurgeryMilestone first, SurgeryMilestone second) {
        assertTrue(first.compareTo(second) < 0);
        assertTrue(second.compareTo(first) > 0);
    }

    @Test
    public void preOpSortsBeforePostOp() {
        assertBefore(milestone(true, 0, 0, 0, 8), milestone(false, 0, 0, 0, 8));
    }

    /**
     * For pre-op milestones a larger start range sorts first, so 7 days before surgery comes
     * before 3 days before.
     */
    @Test
    public void preOpSortsByDescendingStartRange() {
        assertBefore(milestone(true, 7, 1, 0, 8), milestone(true, 3, 1, 0, 8));
    }

    @Test
    public void postOpSortsByAscendingStartRange() {
        assertBefore(milestone(false, 1, 3, 0, 8), milestone(false, 2, 3, 0, 8));
    }

    /**
     * On day 0 with equal ranges, pre-op milestones sort by descending hours from surgery (6
     * before 2), while post-op milestones sort by ascending hours (2 before 6).
     */
    @Test
    public void preOpDayZeroTieSortsByDescendingHoursFromSurgery() {
        assertBefore(milestone(true, 0, 0, 6, 8), milestone(true, 0, 0, 2, 8));
    }

    @Test
    public void postOpDayZeroTieSortsByAscendingHoursFromSurgery() {
        assertBefore(milestone(false, 0, 0, 2, 8), milestone(false, 0, 0, 6, 8));
    }

    /**
     * Away from day 0, a tie on the ranges falls to notification hour, earlier first, for both
     * pre-op and post-op milestones.
     */
    @Test
    public void preOpOtherDayTieSortsByAscendingNotificationHour() {
        assertBefore(milestone(true, 2, 2, 0, 8), milestone(true, 2, 2, 0, 12));
    }

    @Test
    public void postOpOtherDayTieSortsByAscendingNotificationHour() {
        assertBefore(milestone(false, 2, 2, 0, 8), milestone(false, 2, 2, 0, 12));
    }

    @Test
    public void nullOrEmptyChecklistIsComplete() {
        // With no checklist items, null and empty both count as complete.
        assertTrue(withChecklist(null, null).isComplete());
        assertTrue(withChecklist(Collections.<String>emptyList(), Collections.<Boolean>emptyList()).isComplete());
    }

    @Test
    public void checklistWithNullFlagsIsIncomplete() {
        // Items with a null flag list count as incomplete.
        assertFalse(withChecklist(Arrays.asList("a", "b"), null).isComplete());
    }

    @Test
    public void checklistWithAllFlagsTrueIsComplete() {
        assertTrue(withChecklist(Arrays.asList("a", "b"), Arrays.asList(true, true)).isComplete());
    }

    @Test
    public void checklistWithAnyFlagFalseIsIncomplete() {
        assertFalse(withChecklist(Arrays.asList("a", "b", "c"), Arrays.asList(true, false, true)).isComplete());
    }

    @Test
    public void preOpActiveIntervalRunsFromStartOfStartDayToEndOfEndDayBeforeSurgery() {
        // Pre-op range 7 to 1 with surgery on 15 June at 14:30. The interval starts at local
        // midnight 7 days before (8 June) and ends at the last millisecond of the day 1 day before
        // (14 June). The surgery's time of day is not used.
        Interval interval = milestone(true, 7, 1, 0, 8).getActiveInterval(SURGERY);
        assertEquals(new DateTime(2021, 6, 8, 0, 0, 0, 0, ZONE), interval.getStart());
        assertEquals(new DateTime(2021, 6, 14, 23, 59, 59, 999, ZONE), interval.getEnd());
    }

    @Test
    public void postOpActiveIntervalRunsFromStartOfStartDayToEndOfEndDayAfterSurgery() {
        // Post-op range 1 to 3 runs from midnight on 16 June to 23:59:59.999 on 18 June.
        Interval interval = milestone(false, 1, 3, 0, 8).getActiveInterval(SURGERY);
        assertEquals(new DateTime(2021, 6, 16, 0, 0, 0, 0, ZONE), interval.getStart());
        assertEquals(new DateTime(2021, 6, 18, 23, 59, 59, 999, ZONE), interval.getEnd());
    }

    @Test
    public void mergeOrsFlagsAndReminderIntoThis() {
        SurgeryMilestone mine = withChecklist(Arrays.asList("a", "b", "c"), Arrays.asList(true, false, false));
        SurgeryMilestone other = withChecklist(Arrays.asList("a", "b", "c"), Arrays.asList(false, true, false));
        other.isReminderSet = true;

        // Merging changes and returns the receiver itself. Flags [true, false, false] OR-ed with
        // [false, true, false] give [true, true, false]. The reminder is OR-ed as well, so a later
        // merge with the other reminder off keeps it on.
        assertSame(mine, mine.mergeMilestones(other));
        assertEquals(Arrays.asList(true, true, false), mine.checklistIsChecked);
        assertTrue(mine.isReminderSet);

        other.isReminderSet = false;
        assertTrue(mine.mergeMilestones(other).isReminderSet);
    }

    @Test
    public void daysUntilCountsFromThisStartDayToOtherStartDay() {
        SurgeryMilestone pre3 = milestone(true, 3, 1, 0, 8);
        SurgeryMilestone post2 = milestone(false, 2, 6, 0, 8);
        // Start days are 3 before surgery (12 June) and 2 after (17 June), which is 5 days apart.
        // Swapping receiver and argument gives -5.
        assertEquals(5, pre3.getDaysUntil(SURGERY, post2));
        assertEquals(-5, post2.getDaysUntil(SURGERY, pre3));
    }

    @Test
    public void dateRelativeToShiftsByStartRangeKeepingTimeOfDay() {
        // The surgery date shifts by the start range, back for pre-op and forward for post-op, and
        // 14:30 is kept. 3 days before is 12 June and 2 after is 17 June.
        assertEquals(new DateTime(2021, 6, 12, 14, 30, ZONE), milestone(true, 3, 1, 0, 8).getDateRelativeTo(SURGERY));
        assertEquals(new DateTime(2021, 6, 17, 14, 30, ZONE), milestone(false, 2, 4, 0, 8).getDateRelativeTo(SURGERY));
    }
}
