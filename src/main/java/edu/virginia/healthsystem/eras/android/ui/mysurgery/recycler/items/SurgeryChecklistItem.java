/*
 * Holds a list of per-step flags and reports the checklist as complete unless some flag is false.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items;

import edu.virginia.healthsystem.eras.android.ui.common.recycler.Completable;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

import java.util.List;

public class SurgeryChecklistItem implements Viewable, Completable {
    public List<Boolean> checklist;

    public SurgeryChecklistItem(List<Boolean> checklist) {
        this.checklist = checklist;
    }

    @Override
    public boolean isComplete() {
        // A null list counts as complete, and so does an empty one. For example, [true, false]
        // returns false at the second entry. A null element throws NullPointerException when
        // unboxed.
        if (checklist != null) {
            for (boolean item : checklist) {
                if (!item) {
                    return false;
                }
            }
        }

        return true;
    }
}
