/*
 * Callback that a list adapter implements to react when the user confirms a discharge item.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler;

import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.PatientDischargeItem;

public interface OnConfirmDischargeListener {
    void confirmDischarge(PatientDischargeItem item);
}
