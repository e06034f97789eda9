/*
 * Hands out the Application held by AnalyticsModule: each get calls provideApplication and passes
 * its result through, throwing NullPointerException instead of returning null.
 */
package edu.virginia.healthsystem.eras.android.di;

import android.app.Application;

import dagger.internal.Factory;

public final class AnalyticsModule_ProvideApplicationFactory implements Factory<Application> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideApplicationFactory(AnalyticsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {  
    Application provided = module.provideApplication();
    // Null is refused here, so a module that returns null fails at this call rather than in
    // whatever code receives the Application.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Application> create(AnalyticsModule module) {  
    return new AnalyticsModule_ProvideApplicationFactory(module);
  }
}
