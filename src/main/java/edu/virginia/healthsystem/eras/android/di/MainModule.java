package edu.virginia.healthsystem.eras.android.di;

import android.content.Context;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.Provides;

import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;

import javax.inject.Singleton;

/**
 * Holds the context given to Dagger.mainComponent (or to a DailyUpdatesFragment's component) and
 * provides it with the data store and the notification scheduler built on it.
 */
@dagger.Module
public class MainModule {

    private Context mContext;

    public MainModule(Context context) {
        mContext = context;
    }

    @Provides
    public Context provideContext() {
        return mContext;
    }

    @Provides
    @Singleton
    public DataStore provideDatastore(Gson gson) {
        return new DataStore(mContext, gson);
    }

    @Provides
    @Singleton
    public NotificationScheduler provideNotificationScheduler(Context context, DataStore dataStore, StorIOSQLite database) {
        return new NotificationScheduler(context, dataStore, database);
    }
}
