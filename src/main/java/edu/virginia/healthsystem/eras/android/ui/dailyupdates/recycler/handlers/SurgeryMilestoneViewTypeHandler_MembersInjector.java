/*
 * Fills the three injected fields of a SurgeryMilestoneViewTypeHandler for Dagger. injectMembers
 * first lets the supertype injector fill the BaseViewTypeHandler members, then takes an analytics
 * manager, a notification scheduler and a database from their providers. create wraps the four
 * collaborators in a new injector. Each provider is asked once per injectMembers call, so whether
 * handlers share instances depends on how each provider is scoped.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.MembersInjector;

import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

import javax.inject.Provider;

public final class SurgeryMilestoneViewTypeHandler_MembersInjector implements MembersInjector<SurgeryMilestoneViewTypeHandler> {
  private final MembersInjector<BaseViewTypeHandler<Viewable>> supertypeInjector;
  private final Provider<AnalyticsManager> mAnalyticsManagerProvider;
  private final Provider<NotificationScheduler> mNotificationSchedulerProvider;
  private final Provider<StorIOSQLite> mDatabaseProvider;

  public SurgeryMilestoneViewTypeHandler_MembersInjector(
      MembersInjector<BaseViewTypeHandler<Viewable>> supertypeInjector, 
      Provider<AnalyticsManager> mAnalyticsManagerProvider, 
      Provider<NotificationScheduler> mNotificationSchedulerProvider, 
      Provider<StorIOSQLite> mDatabaseProvider) {
    // These checks run only when Java assertions are enabled. Without them, a null collaborator
    // surfaces later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAnalyticsManagerProvider != null;
    this.mAnalyticsManagerProvider = mAnalyticsManagerProvider;
    assert mNotificationSchedulerProvider != null;
    this.mNotificationSchedulerProvider = mNotificationSchedulerProvider;
    assert mDatabaseProvider != null;
    this.mDatabaseProvider = mDatabaseProvider;
  }

  @Override
  public void injectMembers(SurgeryMilestoneViewTypeHandler instance) {
    // A null instance is rejected up front with a message rather than failing inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are filled first, before this class's own three fields.
    supertypeInjector.injectMembers(instance);
    instance.mAnalyticsManager = mAnalyticsManagerProvider.get();
    instance.mNotificationScheduler = mNotificationSchedulerProvider.get();
    instance.mDatabase = mDatabaseProvider.get();
  }

  public static MembersInjector<SurgeryMilestoneViewTypeHandler> create(
      MembersInjector<BaseViewTypeHandler<Viewable>> supertypeInjector, 
      Provider<AnalyticsManager> mAnalyticsManagerProvider, 
      Provider<NotificationScheduler> mNotificationSchedulerProvider, 
      Provider<StorIOSQLite> mDatabaseProvider) {  
      return new SurgeryMilestoneViewTypeHandler_MembersInjector(
          supertypeInjector, 
          mAnalyticsManagerProvider, 
          mNotificationSchedulerProvider, 
          mDatabaseProvider);
  }
}
