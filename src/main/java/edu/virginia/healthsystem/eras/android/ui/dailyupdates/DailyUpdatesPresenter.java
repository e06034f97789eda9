/*
 * Presenter contract for the daily updates screen: view creation, fetching, delivering a loaded
 * list or a failure, and marking a milestone to scroll to.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import edu.virginia.healthsystem.eras.android.ui.common.BasePresenter;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

import java.util.List;

public interface DailyUpdatesPresenter extends BasePresenter {

    void viewCreated();

    void fetchCollection();

    void populateList(List<Viewable> content);

    void onLoadFailed();

    void setMilestoneNotified(long milestoneId);

}
