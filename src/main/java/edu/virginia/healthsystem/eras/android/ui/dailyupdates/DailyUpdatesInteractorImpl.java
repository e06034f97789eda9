/*
 * Loads daily-updates content by starting one of two tasks and relays the results to the
 * presenter. getCollection picks the task. contentLoaded chains from app content to daily updates.
 * deliverCollection and loadFailed forward to the presenter, so setPresenter has to run before
 * either of them is called.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.network.RestApi;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.util.LogUtils;

import java.util.List;

public class DailyUpdatesInteractorImpl implements DailyUpdatesInteractor {

    private DailyUpdatesPresenter mPresenter;
    private DataStore mDataStore;
    private StorIOSQLite mDatabase;
    private RestApi mRestClient;

    public DailyUpdatesInteractorImpl(StorIOSQLite database, DataStore store, RestApi client){
        mDataStore = store;
        mDatabase = database;
        mRestClient = client;
    }

    @Override
    public void setPresenter(DailyUpdatesPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getCollection() {

        // If content update is not complete fall through to LoadAppContent Task
        if (mDataStore.isLoadContentComplete() && (mDataStore.getVersionCode() >= 97)){
            LoadDailyUpdatesTask task = new LoadDailyUpdatesTask(this, mDataStore, mDatabase);
            task.execute();
            LogUtils.log("Loading Daily Updates");
        }
        // Otherwise check for up to date app content
        else {
            LoadAppContentTask task = new LoadAppContentTask(this, mDataStore, mDatabase, mRestClient);
            task.execute();
            LogUtils.log("Loading App Content");
        }


    }

    @Override
    public void deliverCollection(List<Viewable> content) {
        mPresenter.populateList(content);
    }

    @Override
    public void contentLoaded() {
        // Starts the same task as getCollection's direct path, so an app-content load is followed
        // by a daily-updates load.
        LoadDailyUpdatesTask task = new LoadDailyUpdatesTask(this, mDataStore, mDatabase);
        task.execute();
    }

    @Override
    public void loadFailed() {
        mPresenter.onLoadFailed();
    }
}
