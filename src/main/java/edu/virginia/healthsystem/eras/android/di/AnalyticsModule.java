/*
 * Supplies analytics objects to the main component: the application, a configured GoogleAnalytics
 * instance, a Tracker built from it, and the AnalyticsManager singleton. The component turns each
 * method into a provider. It caches the singleton-scoped ones, so the analytics instance and
 * tracker are configured once.
 */
package edu.virginia.healthsystem.eras.android.di;

import android.app.Application;
import android.support.annotation.NonNull;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.Provides;

import edu.virginia.healthsystem.eras.android.ErasApplication;
import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;

import javax.inject.Singleton;

@dagger.Module
public class AnalyticsModule {

    @Provides
    public Application provideApplication() {
        // Non-null only after ErasApplication.onCreate has stored the instance.
        return ErasApplication.get();
    }

    @Provides
    @Singleton
    public GoogleAnalytics provideAnalytics(Application application) {
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(application);
        // dispatch queued hits every 30 minutes
        googleAnalytics.setLocalDispatchPeriod(AnalyticsUtil.LOCAL_DISPATCH_PERIOD);
        return googleAnalytics;
    }

    @Provides
    @Singleton
    @NonNull
    public Tracker provideTracker(GoogleAnalytics googleAnalytics) {
        Tracker tracker = googleAnalytics.newTracker("UA-00000000-0");
        // disable exception reporting
        tracker.enableExceptionReporting(false);
        tracker.enableAdvertisingIdCollection(true);
        // disable automatic activity tracking
        tracker.enableAutoActivityTracking(false);
        // for increased privacy
        tracker.setAnonymizeIp(true);
        return tracker;
    }

    /**
     * Goes through the manager's own static getInstance. The manager's constructor calls back into
     * the main component to inject its tracker, which works because Dagger.mainComponent has
     * already stored the component by then.
     */
    @Provides
    @Singleton
    @NonNull
    public AnalyticsManager provideManager(final Application application) {
        return AnalyticsManager.getInstance(application);
    }

}
