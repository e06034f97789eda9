/*
 * Fills SplashActivity's injected fields in the same way. The BaseActivity injector runs first,
 * then mDataStore, the StorIOSQLite handle mDatabase and the RestApi mRestClient are each set from
 * a provider. Because these writes go straight to the fields, SplashActivity must keep all three
 * fields non-private.
 */
package edu.virginia.healthsystem.eras.android.ui;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.MembersInjector;

import edu.virginia.healthsystem.eras.android.network.RestApi;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.BaseActivity;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<DataStore> mDataStoreProvider;
  private final Provider<StorIOSQLite> mDatabaseProvider;
  private final Provider<RestApi> mRestClientProvider;

  public SplashActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<DataStore> mDataStoreProvider,
      Provider<StorIOSQLite> mDatabaseProvider,
      Provider<RestApi> mRestClientProvider) {
    // These assertions only run when enabled; otherwise a null argument is accepted here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataStoreProvider != null;
    this.mDataStoreProvider = mDataStoreProvider;
    assert mDatabaseProvider != null;
    this.mDatabaseProvider = mDatabaseProvider;
    assert mRestClientProvider != null;
    this.mRestClientProvider = mRestClientProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected before the subclass fields are set.
    supertypeInjector.injectMembers(instance);
    instance.mDataStore = mDataStoreProvider.get();
    instance.mDatabase = mDatabaseProvider.get();
    instance.mRestClient = mRestClientProvider.get();
  }

  /**
   * Static factory that takes the same arguments as the constructor and returns the injector typed
   * as MembersInjector<SplashActivity>.
   */
  public static MembersInjector<SplashActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<DataStore> mDataStoreProvider,
      Provider<StorIOSQLite> mDatabaseProvider,
      Provider<RestApi> mRestClientProvider) {  
      return new SplashActivity_MembersInjector(
          supertypeInjector, mDataStoreProvider, mDatabaseProvider, mRestClientProvider);
  }
}
