/*
 * Fills a TutorialActivity's injected fields. The BaseActivity injector runs first, then DataStore
 * and AnalyticsManager instances are taken from their providers and assigned. The constructor and
 * the static create factory take the same three collaborators and keep them for reuse across
 * injectMembers calls.
 */
package edu.virginia.healthsystem.eras.android.ui.onboarding;

import dagger.MembersInjector;

import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.BaseActivity;

import javax.inject.Provider;

public final class TutorialActivity_MembersInjector implements MembersInjector<TutorialActivity> {
    private final MembersInjector<BaseActivity> supertypeInjector;
    private final Provider<DataStore> mDataStoreProvider;
    private final Provider<AnalyticsManager> mAnalyticsManagerProvider;

    public TutorialActivity_MembersInjector(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<DataStore> mDataStoreProvider,
            Provider<AnalyticsManager> mAnalyticsManagerProvider) {
        // These checks run only when assertions are enabled. Otherwise a null argument surfaces
        // later as a NullPointerException inside injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mDataStoreProvider != null;
        this.mDataStoreProvider = mDataStoreProvider;
        assert mAnalyticsManagerProvider != null;
        this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    }

    @Override
    public void injectMembers(TutorialActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass fields are injected before this class's own. Each provider's get is called
        // once per injection, so a provider may hand out new instances each time.
        supertypeInjector.injectMembers(instance);
        instance.mDataStore = mDataStoreProvider.get();
        instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    }

    public static MembersInjector<TutorialActivity> create(
            MembersInjector<BaseActivity> supertypeInjector,
            Provider<DataStore> mDataStoreProvider,
            Provider<AnalyticsManager> mAnalyticsManagerProvider) {
        return new TutorialActivity_MembersInjector(
                supertypeInjector, mDataStoreProvider, mAnalyticsManagerProvider);
    }
}
