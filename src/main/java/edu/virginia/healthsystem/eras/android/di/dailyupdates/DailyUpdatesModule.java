/*
 * Tells the injector how to make the daily-updates view, presenter and interactor. The view is the
 * instance passed to the constructor. The presenter and interactor are new objects on every call,
 * built from dependencies the component supplies: database, data store and REST client for the
 * interactor, and context, view, interactor and data store for the presenter.
 */
package edu.virginia.healthsystem.eras.android.di.dailyupdates;

import android.content.Context;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.Provides;

import edu.virginia.healthsystem.eras.android.network.RestApi;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesInteractor;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesInteractorImpl;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesPresenter;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesPresenterImpl;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesView;

@dagger.Module
public class DailyUpdatesModule {

    /**
     * Fixed at construction; provideView returns this same instance on every call.
     */
    private DailyUpdatesView view;

    public DailyUpdatesModule(DailyUpdatesView view) {
        this.view = view;
    }

    @Provides
    public DailyUpdatesView provideView() {
        return view;
    }

    @Provides
    public DailyUpdatesPresenter providePresenter(Context context, DailyUpdatesView view,
			DailyUpdatesInteractor interactor, DataStore store) {
        return new DailyUpdatesPresenterImpl(context, view, interactor, store);
    }

    @Provides
    public DailyUpdatesInteractor provideInteractor(StorIOSQLite database, DataStore store,
			RestApi client) {
        return new DailyUpdatesInteractorImpl(database, store, client);
    }
}
