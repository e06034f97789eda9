/*
 * Fills BaseFragment's injected field. It first runs the Fragment supertype injector, then sets
 * the analytics manager from its provider. Subclass injectors such as DailyUpdatesFragment's take
 * this one as their supertype injector.
 */
package edu.virginia.healthsystem.eras.android.ui.common;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

  public BaseFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null argument shows up
    // later as a NullPointerException on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAnalyticsManagerProvider != null;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so each fragment receives whatever instance the provider
    // yields at that moment.
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
  }

  public static MembersInjector<BaseFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<AnalyticsManager> mAnalyticsManagerProvider) {
    return new BaseFragment_MembersInjector(supertypeInjector, mAnalyticsManagerProvider);
  }
}
