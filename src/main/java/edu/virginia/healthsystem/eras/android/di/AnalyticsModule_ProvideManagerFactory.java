/*
 * Supplies the AnalyticsManager by calling AnalyticsModule.provideManager with the Application
 * taken from applicationProvider. Each get calls provideManager again, and this factory keeps no
 * manager of its own.
 */
package edu.virginia.healthsystem.eras.android.di;

import android.app.Application;

import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideManagerFactory implements Factory<AnalyticsManager> {
  private final AnalyticsModule module;
  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvideManagerFactory(AnalyticsModule module, Provider<Application> applicationProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsManager get() {  
    // The Application is read from its provider on each call, not at construction, so the provider
    // is not touched until a manager is first requested.
    AnalyticsManager provided = module.provideManager(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsManager> create(AnalyticsModule module, Provider<Application> applicationProvider) {  
    return new AnalyticsModule_ProvideManagerFactory(module, applicationProvider);
  }
}
