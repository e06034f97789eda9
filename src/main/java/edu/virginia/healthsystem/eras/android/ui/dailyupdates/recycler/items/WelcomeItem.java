/*
 * Empty Viewable; nothing but its class type distinguishes it.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items;

import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

public class WelcomeItem implements Viewable {
}
