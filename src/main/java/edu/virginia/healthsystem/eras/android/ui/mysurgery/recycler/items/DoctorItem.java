/*
 * Wraps a Doctor entity as a Viewable so it can sit in a mixed recycler list, keeping the
 * reference it is given.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items;

import edu.virginia.healthsystem.eras.android.persistence.database.entity.Doctor;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

public class DoctorItem implements Viewable {
    public Doctor doctor;

    public DoctorItem(Doctor doctor) {
        this.doctor = doctor;
    }
}
