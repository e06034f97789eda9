/*
 * Declares the injection entry point for the daily-updates screen. It is a Singleton-scoped
 * component assembled from five modules, and its only operation fills a DailyUpdatesFragment's
 * injected members in place.
 */
package edu.virginia.healthsystem.eras.android.di.dailyupdates;

import dagger.Component;

import edu.virginia.healthsystem.eras.android.di.AnalyticsModule;
import edu.virginia.healthsystem.eras.android.di.MainModule;
import edu.virginia.healthsystem.eras.android.network.NetworkModule;
import edu.virginia.healthsystem.eras.android.persistence.database.DbModule;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesFragment;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MainModule.class, NetworkModule.class, DbModule.class, AnalyticsModule.class, DailyUpdatesModule.class})
public interface DailyUpdatesComponent {
  void inject(DailyUpdatesFragment bFragment);
}
