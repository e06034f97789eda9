package edu.virginia.healthsystem.eras.android.ui.common.recycler;

/**
 * Marker with no methods, used as the item type of the daily updates list.
 */
public interface Viewable {

}
