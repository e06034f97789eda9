/*
 * Checks that mergeDuplicatesOnTitle collapses milestones that share a title into one and leaves
 * differently titled ones alone. It also checks that empty input gives an empty list. Results are
 * looked up by title, so the test does not depend on the order of the returned list.
 */
package edu.virginia.healthsystem.eras.android.persistence.database;

import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SurgeryMilestoneSanitizerTest {

    /**
     * Builds a milestone where only the title, reminder flag and checklist flags vary. Every other
     * field is fixed, so merging is judged on those three alone.
     */
    private static SurgeryMilestone milestone(String title, boolean reminder, Boolean... checked) {
        return new SurgeryMilestone(null, "Diet", "digest", "detail", true, "General", true,
                Arrays.asList("a", "b"), Arrays.asList(checked), null, 1, 1, title, reminder, true, 8, 0);
    }

    private static Map<String, SurgeryMilestone> byTitle(List<SurgeryMilestone> milestones) {
        Map<String, SurgeryMilestone> map = new HashMap<>();
        for (SurgeryMilestone m : milestones) {
            map.put(m.title, m);
        }
        return map;
    }

    @Test
    public void duplicateTitlesMergeAndDistinctTitlesStay() {
        // The two "A" entries carry flags [true, false] and [false, true], with reminders true and
        // false. The expected merged [true, true] with the reminder set shows that flags and
        // reminder are OR-ed element by element.
        List<SurgeryMilestone> result = SurgeryMilestoneSanitizer.mergeDuplicatesOnTitle(Arrays.asList(
                milestone("A", true, true, false),
                milestone("B", false, false, false),
                milestone("A", false, false, true)));

        assertEquals(2, result.size());
        Map<String, SurgeryMilestone> map = byTitle(result);
        assertEquals(Arrays.asList(true, true), map.get("A").checklistIsChecked);
        assertTrue(map.get("A").isReminderSet);
        assertEquals(Arrays.asList(false, false), map.get("B").checklistIsChecked);
        assertFalse(map.get("B").isReminderSet);
    }

    @Test
    public void emptyInputGivesEmptyList() {
        assertTrue(SurgeryMilestoneSanitizer.mergeDuplicatesOnTitle(Collections.<SurgeryMilestone>emptyList()).isEmpty());
    }
}
