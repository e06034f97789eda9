/*
 * Viewable holding either a date or a string resource id; each constructor sets one field and
 * leaves the other at its default (null or 0).
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items;

import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

import org.joda.time.DateTime;

public class DateHeaderItem implements Viewable {

    public DateTime date;
    public int stringResId;

    public DateHeaderItem(int id) {
        this.stringResId = id;
    }

    public DateHeaderItem(DateTime date) {
        this.date = date;
    }
}
