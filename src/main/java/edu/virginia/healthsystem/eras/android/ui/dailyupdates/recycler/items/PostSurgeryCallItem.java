/*
 * Viewable and Completable holding a list of Boolean flags and a Doctor, both stored as given;
 * isComplete answers false whatever the checklist or doctor holds.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items;

import edu.virginia.healthsystem.eras.android.persistence.database.entity.Doctor;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Completable;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

import java.util.List;

public class PostSurgeryCallItem implements Viewable, Completable {

    public List<Boolean> checklist;
    public Doctor doctor;

    public PostSurgeryCallItem(List<Boolean> checklist, Doctor doctor) {
        this.checklist = checklist;
        this.doctor = doctor;
    }

    @Override
    public boolean isComplete() {
        return false;
    }
}
