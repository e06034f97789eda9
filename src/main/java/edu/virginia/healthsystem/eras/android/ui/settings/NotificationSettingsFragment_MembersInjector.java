/*
 * Fills NotificationSettingsFragment's injected fields from providers fixed at construction.
 * create is a static factory that only forwards to the constructor, and each injectMembers call
 * draws a fresh get() from both field providers.
 */
package edu.virginia.healthsystem.eras.android.ui.settings;

import dagger.MembersInjector;

import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;

import javax.inject.Provider;

/**
 * Fills the fragment's injected fields. BaseFragment's members are injected first, then mDataStore
 * and mNotificationScheduler.
 */
public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> mDataStoreProvider;
  private final Provider<NotificationScheduler> mNotificationSchedulerProvider;

  /**
   * The asserts check for null only when assertions are enabled; otherwise a null provider is
   * stored and the failure surfaces as a NullPointerException in injectMembers.
   */
  public NotificationSettingsFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> mDataStoreProvider, Provider<NotificationScheduler> mNotificationSchedulerProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataStoreProvider != null;
    this.mDataStoreProvider = mDataStoreProvider;
    assert mNotificationSchedulerProvider != null;
    this.mNotificationSchedulerProvider = mNotificationSchedulerProvider;
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    // A null fragment is rejected before the supertype injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Whether the fragment shares its DataStore or scheduler with other objects depends on how the
    // providers are scoped, not on this class.
    instance.mDataStore = mDataStoreProvider.get();
    instance.mNotificationScheduler = mNotificationSchedulerProvider.get();
  }

  public static MembersInjector<NotificationSettingsFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> mDataStoreProvider, Provider<NotificationScheduler> mNotificationSchedulerProvider) {  
      return new NotificationSettingsFragment_MembersInjector(supertypeInjector, mDataStoreProvider, mNotificationSchedulerProvider);
  }
}
