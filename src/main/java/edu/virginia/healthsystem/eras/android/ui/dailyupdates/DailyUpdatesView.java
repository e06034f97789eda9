/*
 * Loading view for daily updates, adding empty and content-updating states, a creation check and
 * scrolling to a list position.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import edu.virginia.healthsystem.eras.android.ui.common.BaseLoadingView;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

public interface DailyUpdatesView extends BaseLoadingView<Viewable> {

    void showEmpty();

    boolean isViewCreated();

    void showContentUpdating();

    void scrollTo(int milestoneNotifiedPosition);

}
