/*
 * Fills MainActivity's injected fields. injectMembers first runs the BaseActivity injector, then
 * writes one value from each provider straight into mDataStore, mNotificationScheduler and
 * mAnalyticsManager. The providers are fixed at construction, through the constructor or create,
 * and every injection reuses them.
 */
package edu.virginia.healthsystem.eras.android.ui;

import dagger.MembersInjector;

import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.BaseActivity;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<DataStore> mDataStoreProvider;
  private final Provider<NotificationScheduler> mNotificationSchedulerProvider;
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  public MainActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<DataStore> mDataStoreProvider,
      Provider<NotificationScheduler> mNotificationSchedulerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataStoreProvider != null;
    this.mDataStoreProvider = mDataStoreProvider;
    assert mNotificationSchedulerProvider != null;
    this.mNotificationSchedulerProvider = mNotificationSchedulerProvider;
    assert mAnalyticsManagerProvider != null;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so BaseActivity's fields are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get again; the provider decides whether that yields a shared instance
    // or a new one.
    instance.mDataStore = mDataStoreProvider.get();
    instance.mNotificationScheduler = mNotificationSchedulerProvider.get();
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  /**
   * Static factory that takes the same arguments as the constructor and returns the injector typed
   * as MembersInjector<MainActivity>.
   */
  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<DataStore> mDataStoreProvider,
      Provider<NotificationScheduler> mNotificationSchedulerProvider,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {  
      return new MainActivity_MembersInjector(
          supertypeInjector, mDataStoreProvider, mNotificationSchedulerProvider, mAnalyticsManagerProvider);
  }
}
