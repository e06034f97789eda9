/*
 * Drives the daily updates view from a list the interactor loads, and registers itself with the
 * interactor when built. The list may arrive before or after the view exists, so it is cached and
 * both populateList and viewCreated render it by one rule. An empty list, or a list holding a
 * single DateHeaderItem, shows the empty state; anything else is delivered and scrolled to the
 * notified milestone.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import android.content.Context;

import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.DateHeaderItem;
import edu.virginia.healthsystem.eras.android.util.SystemUtils;

import java.util.List;

public class DailyUpdatesPresenterImpl implements DailyUpdatesPresenter {

    private Context mContext;
    private DailyUpdatesView mView;
    private DailyUpdatesInteractor mInteractor;
    private DataStore mDataStore;

    /**
     * Null until populateList runs, which viewCreated reads as still loading.
     */
    private List<Viewable> mDailyUpdatesList;
    private int mMilestoneNotifiedPosition;
    /**
     * Must be set before populateList for the scroll position to use it.
     */
    private long mMilestoneNotified;

    public DailyUpdatesPresenterImpl(Context context, DailyUpdatesView view,
                                     DailyUpdatesInteractor interactor, DataStore dataStore) {
        mContext = context;
        mView = view;
        mInteractor = interactor;
        mInteractor.setPresenter(this);
        mDataStore = dataStore;
    }

    @Override
    public void viewCreated() {
        if (mDailyUpdatesList != null) {
            if (mDailyUpdatesList.isEmpty() || (mDailyUpdatesList.size() == 1
                    && mDailyUpdatesList.get(0) instanceof DateHeaderItem)) {
                mView.showEmpty();
            } else {
                mView.deliverContent(mDailyUpdatesList);
                mView.scrollTo(mMilestoneNotifiedPosition);
            }
        } else {
            mView.showLoading();
        }
    }

    @Override
    public void fetchCollection() {
        if (mDataStore.isLoadContentComplete()) {
            mInteractor.getCollection();
        } else {
            // Until the first content load has finished, fetching needs a connection; offline the
            // view shows content updating instead.
            if (SystemUtils.isOnline(mContext)) {
                mInteractor.getCollection();
            } else {
                mView.showContentUpdating();
            }
        }
    }

    @Override
    public void populateList(List<Viewable> content) {
        mDailyUpdatesList = content;
        mMilestoneNotifiedPosition = findMilestonePosition();

        // Without a view yet, the cached list waits for viewCreated.
        if (mView.isViewCreated()) {
            if (content.isEmpty() || (content.size() == 1 && content.get(0) instanceof DateHeaderItem)) {
                mView.showEmpty();
            } else {
                mView.deliverContent(content);
                mView.scrollTo(mMilestoneNotifiedPosition);
            }
        }
    }

    @Override
    public void onLoadFailed() {
        mView.showError();
    }

    @Override
    public void setMilestoneNotified(long milestoneId) {
        mMilestoneNotified = milestoneId;
    }

    /**
     * Returns the index of the first SurgeryMilestone whose id equals mMilestoneNotified, or 0;
     * e.g. [header, id 5, id 9] with 9 notified gives 2.
     */
    private int findMilestonePosition() {
        for (int i = 0; i < mDailyUpdatesList.size(); i++) {
            Viewable viewable = mDailyUpdatesList.get(i);
            if (viewable instanceof SurgeryMilestone) {
                SurgeryMilestone milestone = (SurgeryMilestone)viewable;
                // id is null-checked first because comparing it with the long field unboxes it.
                if (milestone.id != null && milestone.id == mMilestoneNotified) {
                    System.out.println("Found it!");
                    return i;
                }
            }
        }

        return 0;
    }
}
