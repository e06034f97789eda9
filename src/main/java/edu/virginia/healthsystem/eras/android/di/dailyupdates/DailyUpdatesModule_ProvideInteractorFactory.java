/*
 * Produces a DailyUpdatesInteractor on each get. It resolves the StorIOSQLite, DataStore and
 * RestApi providers and passes the results to DailyUpdatesModule.provideInteractor, which builds a
 * new DailyUpdatesInteractorImpl. Dependencies stay as providers until get runs, so the component
 * can pass scoped providers that return shared instances. create is the static path the
 * component's initialize uses.
 */
package edu.virginia.healthsystem.eras.android.di.dailyupdates;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;

import edu.virginia.healthsystem.eras.android.network.RestApi;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesInteractor;

import javax.inject.Provider;

public final class DailyUpdatesModule_ProvideInteractorFactory implements Factory<DailyUpdatesInteractor> {
  private final DailyUpdatesModule module;

  private final Provider<StorIOSQLite> databaseProvider;

  private final Provider<DataStore> storeProvider;

  private final Provider<RestApi> clientProvider;

  public DailyUpdatesModule_ProvideInteractorFactory(DailyUpdatesModule module, Provider<StorIOSQLite> databaseProvider, Provider<DataStore> storeProvider, Provider<RestApi> clientProvider) {  
    // These null checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public DailyUpdatesInteractor get() {  
    DailyUpdatesInteractor result = module.provideInteractor(databaseProvider.get(), storeProvider.get(), clientProvider.get());
    // Rejects a null result from the module. The shown provideInteractor always returns a newly
    // constructed object, so this check cannot fire with it.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<DailyUpdatesInteractor> create(DailyUpdatesModule module, Provider<StorIOSQLite> databaseProvider, Provider<DataStore> storeProvider, Provider<RestApi> clientProvider) {  
    return new DailyUpdatesModule_ProvideInteractorFactory(module, databaseProvider, storeProvider, clientProvider);
  }
}
