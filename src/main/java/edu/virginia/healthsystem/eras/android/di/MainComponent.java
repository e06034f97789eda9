/*
 * Declares the main dependency graph: which four modules supply objects, and which app classes can
 * have their fields filled. Each inject method fills the injected fields of the object passed in.
 * Singleton provides methods yield one instance per component, and the Dagger holder keeps one
 * component per process, so those objects are effectively app-wide.
 */
package edu.virginia.healthsystem.eras.android.di;

import dagger.Component;

import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.network.NetworkModule;
import edu.virginia.healthsystem.eras.android.notification.NotificationPublishReceiver;
import edu.virginia.healthsystem.eras.android.persistence.database.DbModule;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.SplashActivity;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.PostSurgeryCallViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.SurgeryMilestoneViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.editsurgery.EditSurgeryFragment;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.MySurgeryFragment;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.SurgeryChecklistViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.onboarding.TutorialActivity;
import edu.virginia.healthsystem.eras.android.ui.settings.NotificationSettingsFragment;
import edu.virginia.healthsystem.eras.android.ui.settings.OtherInformationFragment;

import javax.inject.Singleton;

/**
 * Ties the Singleton-scoped provides methods in the listed modules to one instance per component.
 */
@Singleton
@Component(modules = {MainModule.class, DbModule.class, NetworkModule.class, AnalyticsModule.class})
public interface MainComponent {

    // Each overload is chosen by the argument's static type, so a subclass passed as a supertype
    // would get only the supertype's fields.
    void inject(SplashActivity activity);

    void inject(MainActivity activity);

    void inject(TutorialActivity activity);

    // Injects only the field declared in BaseFragment. The fragment subclasses below have their
    // own methods, which also cover that field.
    void inject(BaseFragment fragment);

    void inject(NotificationSettingsFragment fragment);

    void inject(EditSurgeryFragment fragment);

    void inject(MySurgeryFragment fragment);

    void inject(OtherInformationFragment fragment);

    void inject(SurgeryMilestoneViewTypeHandler handler);

    void inject(SurgeryChecklistViewTypeHandler handler);

    void inject(PostSurgeryCallViewTypeHandler handler);

    void inject(NotificationPublishReceiver receiver);

    // Called from AnalyticsManager's constructor to set its tracker.
    void inject(AnalyticsManager manager);
}
