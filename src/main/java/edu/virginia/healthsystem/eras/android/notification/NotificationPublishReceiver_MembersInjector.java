/*
 * Fills NotificationPublishReceiver's two injected fields from providers, after first letting the
 * BroadcastReceiver injector handle inherited members. create is the factory. Each injectMembers
 * call asks the providers again, so the receiver gets whatever instance they hand out at that
 * moment.
 */
package edu.virginia.healthsystem.eras.android.notification;

import android.content.BroadcastReceiver;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.MembersInjector;

import edu.virginia.healthsystem.eras.android.persistence.DataStore;

import javax.inject.Provider;

public final class NotificationPublishReceiver_MembersInjector implements MembersInjector<NotificationPublishReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<DataStore> mDataStoreProvider;
  private final Provider<StorIOSQLite> mDatabaseProvider;

  /**
   * The asserts reject null providers only when assertions are enabled; otherwise a null shows up
   * later as a failure in injectMembers.
   */
  public NotificationPublishReceiver_MembersInjector(MembersInjector<BroadcastReceiver> supertypeInjector, Provider<DataStore> mDataStoreProvider, Provider<StorIOSQLite> mDatabaseProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataStoreProvider != null;
    this.mDataStoreProvider = mDataStoreProvider;
    assert mDatabaseProvider != null;
    this.mDatabaseProvider = mDatabaseProvider;
  }

  @Override
  public void injectMembers(NotificationPublishReceiver instance) {
    // A null target fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members first, then the receiver's own fields.
    supertypeInjector.injectMembers(instance);
    instance.mDataStore = mDataStoreProvider.get();
    instance.mDatabase = mDatabaseProvider.get();
  }

  public static MembersInjector<NotificationPublishReceiver> create(MembersInjector<BroadcastReceiver> supertypeInjector, Provider<DataStore> mDataStoreProvider, Provider<StorIOSQLite> mDatabaseProvider) {  
      return new NotificationPublishReceiver_MembersInjector(supertypeInjector, mDataStoreProvider, mDatabaseProvider);
  }
}
