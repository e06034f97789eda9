/*
 * Lets the main component build a Tracker on request by passing the GoogleAnalytics instance from
 * its provider into AnalyticsModule.provideTracker. It throws on a null result, so code injected
 * through this factory never receives a null tracker.
 */
package edu.virginia.healthsystem.eras.android.di;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideTrackerFactory implements Factory<Tracker> {
  /**
   * The module instance taken from the component's builder, whose provideTracker method does the
   * actual configuration.
   */
  private final AnalyticsModule module;
  private final Provider<GoogleAnalytics> googleAnalyticsProvider;

  public AnalyticsModule_ProvideTrackerFactory(AnalyticsModule module, Provider<GoogleAnalytics> googleAnalyticsProvider) {  
    assert module != null;
    this.module = module;
    assert googleAnalyticsProvider != null;
    this.googleAnalyticsProvider = googleAnalyticsProvider;
  }

  @Override
  public Tracker get() {  
    // Each call first takes the analytics instance from its provider and then builds a new
    // tracker. The component wraps this factory in a ScopedProvider so this runs only once.
    Tracker provided = module.provideTracker(googleAnalyticsProvider.get());
    // provideTracker is declared non-null, so a null return is turned into an exception rather
    // than passed on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Tracker> create(AnalyticsModule module, Provider<GoogleAnalytics> googleAnalyticsProvider) {  
    return new AnalyticsModule_ProvideTrackerFactory(module, googleAnalyticsProvider);
  }
}
