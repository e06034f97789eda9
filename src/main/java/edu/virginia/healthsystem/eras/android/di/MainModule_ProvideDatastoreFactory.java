/*
 * Builds DataStore objects through MainModule.provideDatastore, which makes a new DataStore from
 * the module's context and the Gson read from gsonProvider on each get. Although provideDatastore
 * is marked @Singleton in MainModule, this factory keeps no instance itself, so two calls to get
 * build two stores.
 */
package edu.virginia.healthsystem.eras.android.di;

import com.google.gson.Gson;

import dagger.internal.Factory;

import edu.virginia.healthsystem.eras.android.persistence.DataStore;

import javax.inject.Provider;

public final class MainModule_ProvideDatastoreFactory implements Factory<DataStore> {
  private final MainModule module;
  private final Provider<Gson> gsonProvider;

  public MainModule_ProvideDatastoreFactory(MainModule module, Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DataStore get() {  
    DataStore provided = module.provideDatastore(gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataStore> create(MainModule module, Provider<Gson> gsonProvider) {  
    return new MainModule_ProvideDatastoreFactory(module, gsonProvider);
  }
}
