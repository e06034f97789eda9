/*
 * Fills DailyUpdatesFragment's injected fields. It first runs the BaseFragment injector, which
 * sets the analytics manager, then assigns the presenter and the data store from their providers.
 * create is a static factory for the same injector.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import dagger.MembersInjector;

import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;

import javax.inject.Provider;

public final class DailyUpdatesFragment_MembersInjector implements MembersInjector<DailyUpdatesFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DailyUpdatesPresenter> mPresenterProvider;
  private final Provider<DataStore> mDataStoreProvider;

  public DailyUpdatesFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DailyUpdatesPresenter> mPresenterProvider,
      Provider<DataStore> mDataStoreProvider) {
    // These asserts check only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mDataStoreProvider != null;
    this.mDataStoreProvider = mDataStoreProvider;
  }

  @Override
  public void injectMembers(DailyUpdatesFragment instance) {
    // A null fragment is rejected with a NullPointerException before any injector or provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get on the providers, so the fragment receives whatever instances they
    // yield.
    instance.mPresenter = mPresenterProvider.get();
    instance.mDataStore = mDataStoreProvider.get();
  }

  public static MembersInjector<DailyUpdatesFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DailyUpdatesPresenter> mPresenterProvider,
      Provider<DataStore> mDataStoreProvider) {
    return new DailyUpdatesFragment_MembersInjector(supertypeInjector, mPresenterProvider, mDataStoreProvider);
  }
}
