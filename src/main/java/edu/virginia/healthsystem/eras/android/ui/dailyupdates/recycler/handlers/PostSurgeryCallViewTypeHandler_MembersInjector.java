/*
 * Supplies the dependencies of a PostSurgeryCallViewTypeHandler. injectMembers first runs the
 * injector for BaseViewTypeHandler fields, then sets mDataStore from its provider. The provider's
 * get() is called on every injection, so each instance receives whatever the provider returns at
 * that moment.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import dagger.MembersInjector;

import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

import javax.inject.Provider;

public final class PostSurgeryCallViewTypeHandler_MembersInjector implements MembersInjector<PostSurgeryCallViewTypeHandler> {
  private final MembersInjector<BaseViewTypeHandler<Viewable>> supertypeInjector;
  private final Provider<DataStore> mDataStoreProvider;

  public PostSurgeryCallViewTypeHandler_MembersInjector(MembersInjector<BaseViewTypeHandler<Viewable>> supertypeInjector, Provider<DataStore> mDataStoreProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails on first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataStoreProvider != null;
    this.mDataStoreProvider = mDataStoreProvider;
  }

  @Override
  public void injectMembers(PostSurgeryCallViewTypeHandler instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are filled before the subclass field, matching construction order.
    supertypeInjector.injectMembers(instance);
    instance.mDataStore = mDataStoreProvider.get();
  }

  public static MembersInjector<PostSurgeryCallViewTypeHandler> create(MembersInjector<BaseViewTypeHandler<Viewable>> supertypeInjector, Provider<DataStore> mDataStoreProvider) {  
      return new PostSurgeryCallViewTypeHandler_MembersInjector(supertypeInjector, mDataStoreProvider);
  }
}
