/*
 * Implements MainComponent by wiring provider objects together once and then filling fields on
 * request. The builder collects four modules and creates defaults for all but MainModule.
 * initialize turns each provides method into a provider, wraps the singleton ones in a
 * ScopedProvider that caches the first value, and assembles a members injector per class from
 * those providers. Each inject method hands its argument to the matching injector, which calls the
 * providers at that moment. Nothing is built until some injection first asks for it.
 */
package edu.virginia.healthsystem.eras.android.di;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager_MembersInjector;
import edu.virginia.healthsystem.eras.android.network.NetworkModule;
import edu.virginia.healthsystem.eras.android.network.NetworkModule_ProvideApiFactory;
import edu.virginia.healthsystem.eras.android.network.NetworkModule_ProvideGsonFactory;
import edu.virginia.healthsystem.eras.android.network.RestApi;
import edu.virginia.healthsystem.eras.android.notification.NotificationPublishReceiver;
import edu.virginia.healthsystem.eras.android.notification.NotificationPublishReceiver_MembersInjector;
import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.database.DbModule;
import edu.virginia.healthsystem.eras.android.persistence.database.DbModule_ProvideSQLiteOpenHelperFactory;
import edu.virginia.healthsystem.eras.android.persistence.database.DbModule_ProvideStorIOSQLiteFactory;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.MainActivity_MembersInjector;
import edu.virginia.healthsystem.eras.android.ui.SplashActivity;
import edu.virginia.healthsystem.eras.android.ui.SplashActivity_MembersInjector;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment_MembersInjector;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.PostSurgeryCallViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.PostSurgeryCallViewTypeHandler_MembersInjector;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.SurgeryMilestoneViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.SurgeryMilestoneViewTypeHandler_MembersInjector;
import edu.virginia.healthsystem.eras.android.ui.editsurgery.EditSurgeryFragment;
import edu.virginia.healthsystem.eras.android.ui.editsurgery.EditSurgeryFragment_MembersInjector;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.MySurgeryFragment;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.MySurgeryFragment_MembersInjector;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.SurgeryChecklistViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.SurgeryChecklistViewTypeHandler_MembersInjector;
import edu.virginia.healthsystem.eras.android.ui.onboarding.TutorialActivity;
import edu.virginia.healthsystem.eras.android.ui.onboarding.TutorialActivity_MembersInjector;
import edu.virginia.healthsystem.eras.android.ui.settings.NotificationSettingsFragment;
import edu.virginia.healthsystem.eras.android.ui.settings.NotificationSettingsFragment_MembersInjector;
import edu.virginia.healthsystem.eras.android.ui.settings.OtherInformationFragment;
import edu.virginia.healthsystem.eras.android.ui.settings.OtherInformationFragment_MembersInjector;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Providers for each type the graph can supply. The ones wrapped in ScopedProvider return one
   * cached instance for the life of this component; the rest build a new value per request.
   */
  private Provider<GoogleAnalytics> provideAnalyticsProvider;
  private Provider<Application> provideApplicationProvider;
  private Provider<Context> provideContextProvider;
  private Provider<DataStore> provideDatastoreProvider;
  private Provider<SQLiteOpenHelper> provideSQLiteOpenHelperProvider;
  private Provider<StorIOSQLite> provideStorIOSQLiteProvider;
  private Provider<RestApi> provideApiProvider;
  private Provider<NotificationScheduler> provideNotificationSchedulerProvider;
  private Provider<AnalyticsManager> provideManagerProvider;
  private Provider<Tracker> provideTrackerProvider;

  /**
   * One injector per class named in MainComponent, each holding the providers for that class's
   * injected fields.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<TutorialActivity> tutorialActivityMembersInjector;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private MembersInjector<NotificationSettingsFragment> notificationSettingsFragmentMembersInjector;

  private MembersInjector<EditSurgeryFragment> editSurgeryFragmentMembersInjector;

  private MembersInjector<MySurgeryFragment> mySurgeryFragmentMembersInjector;

  private MembersInjector<OtherInformationFragment> otherInformationFragmentMembersInjector;

  private MembersInjector<SurgeryMilestoneViewTypeHandler> surgeryMilestoneViewTypeHandlerMembersInjector;

  private MembersInjector<SurgeryChecklistViewTypeHandler> surgeryChecklistViewTypeHandlerMembersInjector;

  private MembersInjector<PostSurgeryCallViewTypeHandler> postSurgeryCallViewTypeHandlerMembersInjector;

  private MembersInjector<NotificationPublishReceiver> notificationPublishReceiverMembersInjector;

  private MembersInjector<AnalyticsManager> analyticsManagerMembersInjector;

  /**
   * Not scoped, so each call to this provider gets a new Gson from NetworkModule.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Private so instances come only from Builder.build, which has already checked or defaulted
   * every module.
   */
  private DaggerMainComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each provider or injector must be assigned after every provider it takes as an argument, or it
   * would capture a null. Gson comes first because the data store, the StorIO database and the
   * REST API all depend on it.
   */
  private void initialize(final Builder builder) {  

    this.provideGsonProvider = NetworkModule_ProvideGsonFactory.create(builder.networkModule);

    // Scoped, so the whole app shares one DataStore built from MainModule with the Gson provider.
    this.provideDatastoreProvider = ScopedProvider.create(MainModule_ProvideDatastoreFactory.create(builder.mainModule, provideGsonProvider));

    // Unscoped, so MainModule is asked for the context on each request.
    this.provideContextProvider = MainModule_ProvideContextFactory.create(builder.mainModule);

    // Scoped, so the open helper is built once from the MainModule context and shared.
    this.provideSQLiteOpenHelperProvider = ScopedProvider.create(DbModule_ProvideSQLiteOpenHelperFactory.create(builder.dbModule, provideContextProvider));

    // The StorIO instance sits on top of that single open helper and also uses Gson. Both must
    // exist first.
    this.provideStorIOSQLiteProvider = ScopedProvider.create(DbModule_ProvideStorIOSQLiteFactory.create(builder.dbModule, provideSQLiteOpenHelperProvider, provideGsonProvider));

    this.provideApiProvider = ScopedProvider.create(NetworkModule_ProvideApiFactory.create(builder.networkModule, provideGsonProvider));

    // noOp as the first argument means nothing is injected for SplashActivity's superclass before
    // its own fields are filled.
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(MembersInjectors.noOp(), provideDatastoreProvider, provideStorIOSQLiteProvider, provideApiProvider);

    // The scheduler needs the context, data store and database, so it is wired after all three.
    this.provideNotificationSchedulerProvider = ScopedProvider.create(MainModule_ProvideNotificationSchedulerFactory.create(builder.mainModule, provideContextProvider, provideDatastoreProvider, provideStorIOSQLiteProvider));

    // Comes from AnalyticsModule, which reads ErasApplication's static instance rather than
    // MainModule's context.
    this.provideApplicationProvider = AnalyticsModule_ProvideApplicationFactory.create(builder.analyticsModule);

    // Scoped, so the manager is looked up once. The first get() constructs AnalyticsManager, which
    // then injects itself through this same component.
    this.provideManagerProvider = ScopedProvider.create(AnalyticsModule_ProvideManagerFactory.create(builder.analyticsModule, provideApplicationProvider));

    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(MembersInjectors.noOp(), provideDatastoreProvider, provideNotificationSchedulerProvider, provideManagerProvider);

    this.tutorialActivityMembersInjector = TutorialActivity_MembersInjector.create(MembersInjectors.noOp(), provideDatastoreProvider, provideManagerProvider);

    // BaseFragment itself receives only the analytics manager.
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(MembersInjectors.noOp(), provideManagerProvider);

    // Fragment injectors take the BaseFragment injector as their supertype step. That way the
    // manager declared in BaseFragment is set along with each subclass's own fields.
    this.notificationSettingsFragmentMembersInjector = NotificationSettingsFragment_MembersInjector.create(baseFragmentMembersInjector, provideDatastoreProvider, provideNotificationSchedulerProvider);

    this.editSurgeryFragmentMembersInjector = EditSurgeryFragment_MembersInjector.create(baseFragmentMembersInjector, provideDatastoreProvider, provideStorIOSQLiteProvider, provideNotificationSchedulerProvider);

    this.mySurgeryFragmentMembersInjector = MySurgeryFragment_MembersInjector.create(baseFragmentMembersInjector, provideDatastoreProvider);

    this.otherInformationFragmentMembersInjector = OtherInformationFragment_MembersInjector.create(baseFragmentMembersInjector, provideDatastoreProvider, provideStorIOSQLiteProvider, provideNotificationSchedulerProvider);

    // View-type handlers and the receiver get noOp for their supertype step and only their own
    // fields filled.
    this.surgeryMilestoneViewTypeHandlerMembersInjector = SurgeryMilestoneViewTypeHandler_MembersInjector.create(MembersInjectors.noOp(), provideManagerProvider, provideNotificationSchedulerProvider, provideStorIOSQLiteProvider);

    this.surgeryChecklistViewTypeHandlerMembersInjector = SurgeryChecklistViewTypeHandler_MembersInjector.create(MembersInjectors.noOp(), provideDatastoreProvider, provideNotificationSchedulerProvider);

    this.postSurgeryCallViewTypeHandlerMembersInjector = PostSurgeryCallViewTypeHandler_MembersInjector.create(MembersInjectors.noOp(), provideDatastoreProvider);

    this.notificationPublishReceiverMembersInjector = NotificationPublishReceiver_MembersInjector.create(MembersInjectors.noOp(), provideDatastoreProvider, provideStorIOSQLiteProvider);

    // The analytics instance and tracker feed only the AnalyticsManager injector, so they can be
    // wired last.
    this.provideAnalyticsProvider = ScopedProvider.create(AnalyticsModule_ProvideAnalyticsFactory.create(builder.analyticsModule, provideApplicationProvider));

    // Scoped, so every AnalyticsManager injection gets the one tracker that AnalyticsModule
    // configured.
    this.provideTrackerProvider = ScopedProvider.create(AnalyticsModule_ProvideTrackerFactory.create(builder.analyticsModule, provideAnalyticsProvider));

    // Assigned last because it needs the tracker provider set just above.
    this.analyticsManagerMembersInjector = AnalyticsManager_MembersInjector.create(provideTrackerProvider);
  }

  @Override
  public void inject(SplashActivity splashActivity) {  
    // Fields are filled from the providers during this call, so the first injection that needs a
    // scoped object is when that object is created.
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {  
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(TutorialActivity tutorialActivity) {  
    tutorialActivityMembersInjector.injectMembers(tutorialActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {  
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(NotificationSettingsFragment notificationSettingsFragment) {  
    notificationSettingsFragmentMembersInjector.injectMembers(notificationSettingsFragment);
  }

  @Override
  public void inject(EditSurgeryFragment editSurgeryFragment) {  
    editSurgeryFragmentMembersInjector.injectMembers(editSurgeryFragment);
  }

  @Override
  public void inject(MySurgeryFragment mySurgeryFragment) {  
    mySurgeryFragmentMembersInjector.injectMembers(mySurgeryFragment);
  }

  @Override
  public void inject(OtherInformationFragment otherInformationFragment) {  
    otherInformationFragmentMembersInjector.injectMembers(otherInformationFragment);
  }

  @Override
  public void inject(SurgeryMilestoneViewTypeHandler surgeryMilestoneViewTypeHandler) {  
    surgeryMilestoneViewTypeHandlerMembersInjector.injectMembers(surgeryMilestoneViewTypeHandler);
  }

  @Override
  public void inject(SurgeryChecklistViewTypeHandler surgeryChecklistViewTypeHandler) {  
    surgeryChecklistViewTypeHandlerMembersInjector.injectMembers(surgeryChecklistViewTypeHandler);
  }

  @Override
  public void inject(PostSurgeryCallViewTypeHandler postSurgeryCallViewTypeHandler) {  
    postSurgeryCallViewTypeHandlerMembersInjector.injectMembers(postSurgeryCallViewTypeHandler);
  }

  @Override
  public void inject(NotificationPublishReceiver notificationPublishReceiver) {  
    notificationPublishReceiverMembersInjector.injectMembers(notificationPublishReceiver);
  }

  @Override
  public void inject(AnalyticsManager analyticsManager) {  
    // Reached from AnalyticsManager's constructor, possibly while provideManagerProvider is still
    // producing that manager. It reads only the tracker providers, so it does not ask for the
    // manager again.
    analyticsManagerMembersInjector.injectMembers(analyticsManager);
  }

  /**
   * Collects the modules before build. Each setter rejects null and returns the builder for
   * chaining.
   */
  public static final class Builder {
    private MainModule mainModule;
    private DbModule dbModule;
    private NetworkModule networkModule;
    private AnalyticsModule analyticsModule;

    private Builder() {  
    }

    /**
     * Only MainModule is required; the other three are created with no-argument constructors when
     * unset. For example, Dagger.mainComponent sets three modules, so a new AnalyticsModule is
     * added here.
     */
    public MainComponent build() {  
      if (mainModule == null) {
        throw new IllegalStateException("mainModule must be set");
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // The component reads the builder's modules only during initialize, so later changes to the
      // builder do not affect the built component.
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {  
      if (mainModule == null) {
        throw new NullPointerException("mainModule");
      }
      this.mainModule = mainModule;
      return this;
    }

    public Builder dbModule(DbModule dbModule) {  
      if (dbModule == null) {
        throw new NullPointerException("dbModule");
      }
      this.dbModule = dbModule;
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {  
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {  
      if (analyticsModule == null) {
        throw new NullPointerException("analyticsModule");
      }
      this.analyticsModule = analyticsModule;
      return this;
    }
  }
}
