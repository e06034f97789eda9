/*
 * Fills a MySurgeryFragment's injected fields. It delegates to the BaseFragment injector first,
 * then sets mDataStore from its provider. create is the static factory for this injector.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery;

import dagger.MembersInjector;

import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;

import javax.inject.Provider;

public final class MySurgeryFragment_MembersInjector implements MembersInjector<MySurgeryFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DataStore> mDataStoreProvider;

  public MySurgeryFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> mDataStoreProvider) {
    // These asserts only run when assertions are enabled; otherwise null providers pass through
    // here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataStoreProvider != null;
    this.mDataStoreProvider = mDataStoreProvider;
  }

  @Override
  public void injectMembers(MySurgeryFragment instance) {
    // A null target fails at once with a descriptive NullPointerException rather than later inside
    // the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected before the subclass field.
    supertypeInjector.injectMembers(instance);
    // The provider is queried on every injection; whether each fragment gets a fresh DataStore
    // depends on how the provider is bound.
    instance.mDataStore = mDataStoreProvider.get();
  }

  public static MembersInjector<MySurgeryFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DataStore> mDataStoreProvider) {
    return new MySurgeryFragment_MembersInjector(supertypeInjector, mDataStoreProvider);
  }
}
