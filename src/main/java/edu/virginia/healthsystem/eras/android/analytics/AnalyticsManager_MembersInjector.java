/*
 * Fills AnalyticsManager's tracker field from a provider. The main component creates one of these
 * and runs it whenever a manager is passed to inject.
 */
package edu.virginia.healthsystem.eras.android.analytics;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsManager_MembersInjector implements MembersInjector<AnalyticsManager> {
  private final Provider<Tracker> mTrackerProvider;

  public AnalyticsManager_MembersInjector(Provider<Tracker> mTrackerProvider) {  
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  @Override
  public void injectMembers(AnalyticsManager instance) {
    // Rejects null before touching any field, so a failed injection never leaves a half-filled
    // object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection. Because the component wraps the tracker provider
    // in a ScopedProvider, every manager gets the same tracker.
    instance.mTracker = mTrackerProvider.get();
  }

  public static MembersInjector<AnalyticsManager> create(Provider<Tracker> mTrackerProvider) {  
    return new AnalyticsManager_MembersInjector(mTrackerProvider);
  }
}
