/*
 * Produces a DailyUpdatesPresenter on each get. It resolves context, view, interactor and data
 * store from four providers and passes them to DailyUpdatesModule.providePresenter, which makes a
 * new DailyUpdatesPresenterImpl. In DaggerDailyUpdatesComponent the interactor provider is
 * unscoped, so resolving it runs the interactor factory again and each presenter gets its own
 * interactor. Context, view and data store come from whatever providers the component wired in.
 * create is how the component's initialize builds this factory.
 */
package edu.virginia.healthsystem.eras.android.di.dailyupdates;

import android.content.Context;

import dagger.internal.Factory;

import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesInteractor;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesPresenter;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesView;

import javax.inject.Provider;

public final class DailyUpdatesModule_ProvidePresenterFactory implements Factory<DailyUpdatesPresenter> {
  private final DailyUpdatesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DailyUpdatesView> viewProvider;

  private final Provider<DailyUpdatesInteractor> interactorProvider;

  private final Provider<DataStore> storeProvider;

  public DailyUpdatesModule_ProvidePresenterFactory(DailyUpdatesModule module, Provider<Context> contextProvider, Provider<DailyUpdatesView> viewProvider, Provider<DailyUpdatesInteractor> interactorProvider, Provider<DataStore> storeProvider) {  
    // Like the other factories, these null checks apply only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public DailyUpdatesPresenter get() {  
    // Arguments are resolved left to right: context, then view, interactor and store. If any
    // provider throws, no presenter is built and the exception reaches the caller of get.
    DailyUpdatesPresenter result = module.providePresenter(contextProvider.get(), viewProvider.get(), interactorProvider.get(), storeProvider.get());
    // Guards against a null from the module. The shown providePresenter always constructs a new
    // object, so this check cannot fire with it.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<DailyUpdatesPresenter> create(DailyUpdatesModule module, Provider<Context> contextProvider, Provider<DailyUpdatesView> viewProvider, Provider<DailyUpdatesInteractor> interactorProvider, Provider<DataStore> storeProvider) {  
    return new DailyUpdatesModule_ProvidePresenterFactory(module, contextProvider, viewProvider, interactorProvider, storeProvider);
  }
}
