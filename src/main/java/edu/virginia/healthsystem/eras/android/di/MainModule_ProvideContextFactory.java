/*
 * Exposes the Context that MainModule was built with: provideContext returns the module's mContext
 * field, so a MainModule constructed with a null context makes every get throw
 * NullPointerException.
 */
package edu.virginia.healthsystem.eras.android.di;

import android.content.Context;

import dagger.internal.Factory;

public final class MainModule_ProvideContextFactory implements Factory<Context> {
  private final MainModule module;

  public MainModule_ProvideContextFactory(MainModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    Context provided = module.provideContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(MainModule module) {  
    return new MainModule_ProvideContextFactory(module);
  }
}
