/*
 * Callback that asks a list owner to scroll to a given adapter position.
 */
package edu.virginia.healthsystem.eras.android.ui.common.recycler;

public interface ScrollToPositionListener {

    void scrollToPosition(int position);
}
