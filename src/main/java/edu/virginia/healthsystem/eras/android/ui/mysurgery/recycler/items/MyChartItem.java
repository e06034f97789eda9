/*
 * Carries no data, so only its type distinguishes it in a Viewable list.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items;

import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

public class MyChartItem implements Viewable {
}
