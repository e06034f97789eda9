/*
 * Supplies the RestApi by passing the Gson from gsonProvider to NetworkModule.provideApi on every
 * get. The Gson is read at call time, and a null RestApi becomes a NullPointerException instead of
 * being returned.
 */
package edu.virginia.healthsystem.eras.android.network;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiFactory implements Factory<RestApi> {
  private final NetworkModule module;
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideApiFactory(NetworkModule module, Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RestApi get() {  
    // No RestApi is kept here, so each get asks provideApi again.
    RestApi provided = module.provideApi(gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestApi> create(NetworkModule module, Provider<Gson> gsonProvider) {  
    return new NetworkModule_ProvideApiFactory(module, gsonProvider);
  }
}
