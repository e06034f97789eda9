/*
 * Viewable that is also Completable, reporting completion directly from the public surveyTaken
 * flag set in the constructor; later changes to that field change what isComplete returns.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items;

import edu.virginia.healthsystem.eras.android.ui.common.recycler.Completable;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

public class PatientSatisfactionItem implements Viewable, Completable {

    public boolean surveyTaken;

    public PatientSatisfactionItem(boolean completed) {
        this.surveyTaken = completed;
    }

    @Override
    public boolean isComplete() {
        return surveyTaken;
    }
}
