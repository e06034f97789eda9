/*
 * Supplies GoogleAnalytics to Dagger by calling AnalyticsModule.provideAnalytics on every get,
 * passing it the Application read from applicationProvider at that moment. No instance is kept
 * between calls, and a null result is turned into a NullPointerException instead of being
 * returned.
 */
package edu.virginia.healthsystem.eras.android.di;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<GoogleAnalytics> {
  private final AnalyticsModule module;
  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvideAnalyticsFactory(AnalyticsModule module, Provider<Application> applicationProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null module is not caught
    // until get dereferences it.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoogleAnalytics get() {  
    GoogleAnalytics provided = module.provideAnalytics(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GoogleAnalytics> create(AnalyticsModule module, Provider<Application> applicationProvider) {  
    return new AnalyticsModule_ProvideAnalyticsFactory(module, applicationProvider);
  }
}
