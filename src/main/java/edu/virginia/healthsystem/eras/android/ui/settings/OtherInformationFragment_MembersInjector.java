/*
 * Fills OtherInformationFragment's injected fields. Construction stores one injector for the
 * BaseFragment part and three field providers, and create only forwards to that constructor.
 * injectMembers runs the supertype injector first, then assigns the data store, database and
 * notification scheduler in that order.
 */
package edu.virginia.healthsystem.eras.android.ui.settings;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.MembersInjector;

import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;

import javax.inject.Provider;

public final class OtherInformationFragment_MembersInjector implements MembersInjector<OtherInformationFragment> {
  /**
   * Handles the fields declared by BaseFragment, which this class does not set itself.
   */
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> mDataStoreProvider;
  private final Provider<StorIOSQLite> mDatabaseProvider;
  private final Provider<NotificationScheduler> mNotificationSchedulerProvider;

  /**
   * The asserts catch null arguments only when assertions are enabled; otherwise the nulls are
   * stored and fail with a NullPointerException on the first injection.
   */
  public OtherInformationFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> mDataStoreProvider, Provider<StorIOSQLite> mDatabaseProvider, Provider<NotificationScheduler> mNotificationSchedulerProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataStoreProvider != null;
    this.mDataStoreProvider = mDataStoreProvider;
    assert mDatabaseProvider != null;
    this.mDatabaseProvider = mDatabaseProvider;
    assert mNotificationSchedulerProvider != null;
    this.mNotificationSchedulerProvider = mNotificationSchedulerProvider;
  }

  @Override
  public void injectMembers(OtherInformationFragment instance) {
    // A null instance is rejected before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the providers anew, so repeated injection can give different instances unless
    // the providers are scoped.
    instance.mDataStore = mDataStoreProvider.get();
    instance.mDatabase = mDatabaseProvider.get();
    instance.mNotificationScheduler = mNotificationSchedulerProvider.get();
  }

  public static MembersInjector<OtherInformationFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<DataStore> mDataStoreProvider, Provider<StorIOSQLite> mDatabaseProvider, Provider<NotificationScheduler> mNotificationSchedulerProvider) {  
      return new OtherInformationFragment_MembersInjector(supertypeInjector, mDataStoreProvider, mDatabaseProvider, mNotificationSchedulerProvider);
  }
}
