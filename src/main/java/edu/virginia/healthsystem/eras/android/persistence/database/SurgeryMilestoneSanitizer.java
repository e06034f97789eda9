/*
 * Collapses milestones that share a title into one entry per title, folding each later duplicate
 * into the stored value with mergeMilestones. The result follows HashMap iteration order, not
 * input order. An empty list gives an empty list, and a null list throws NullPointerException at
 * the loop.
 */
package edu.virginia.healthsystem.eras.android.persistence.database;

import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurgeryMilestoneSanitizer {

    public static List<SurgeryMilestone> mergeDuplicatesOnTitle(List<SurgeryMilestone> milestones) {
        Map<String, SurgeryMilestone> milestoneMap = new HashMap<>();

        for (SurgeryMilestone milestone : milestones) {
            SurgeryMilestone valueInMap = milestoneMap.get(milestone.title);

            if (valueInMap == null) {
                milestoneMap.put(milestone.title, milestone);
                continue;
            }

            // The merged value replaces the stored entry, so a further duplicate merges into it.
            // For example, titles A, B, A give two entries, with A being
            // first.mergeMilestones(third).
            milestoneMap.put(milestone.title, valueInMap.mergeMilestones(milestone));
        }

        return new ArrayList<>(milestoneMap.values());
    }
}
