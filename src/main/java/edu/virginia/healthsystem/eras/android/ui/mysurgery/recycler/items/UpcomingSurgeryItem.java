/*
 * Carries a surgery's DateTime into a Viewable list. The upcoming-surgery holder reads the public
 * field directly to fill day, date and time text.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items;

import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

import org.joda.time.DateTime;

public class UpcomingSurgeryItem implements Viewable {
    public DateTime surgeryDate;

    public UpcomingSurgeryItem(DateTime surgeryDate) {
        this.surgeryDate = surgeryDate;
    }
}
