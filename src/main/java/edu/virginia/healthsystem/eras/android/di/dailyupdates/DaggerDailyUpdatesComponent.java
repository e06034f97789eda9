/*
 * Builds the object graph for the daily-updates screen and uses it to inject a
 * DailyUpdatesFragment. The Builder collects five modules, creating defaults for the network,
 * database and analytics modules and requiring the main and daily-updates modules. build then runs
 * initialize once, which chains the module factories into providers in dependency order. inject
 * hands the fragment to the final injector built from those providers. Providers wrapped in
 * ScopedProvider keep one instance per component, so the analytics manager, SQLite helper,
 * StorIOSQLite, data store and REST API are shared across injections.
 */
package edu.virginia.healthsystem.eras.android.di.dailyupdates;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.di.AnalyticsModule;
import edu.virginia.healthsystem.eras.android.di.AnalyticsModule_ProvideApplicationFactory;
import edu.virginia.healthsystem.eras.android.di.AnalyticsModule_ProvideManagerFactory;
import edu.virginia.healthsystem.eras.android.di.MainModule;
import edu.virginia.healthsystem.eras.android.di.MainModule_ProvideContextFactory;
import edu.virginia.healthsystem.eras.android.di.MainModule_ProvideDatastoreFactory;
import edu.virginia.healthsystem.eras.android.network.NetworkModule;
import edu.virginia.healthsystem.eras.android.network.NetworkModule_ProvideApiFactory;
import edu.virginia.healthsystem.eras.android.network.NetworkModule_ProvideGsonFactory;
import edu.virginia.healthsystem.eras.android.network.RestApi;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.database.DbModule;
import edu.virginia.healthsystem.eras.android.persistence.database.DbModule_ProvideSQLiteOpenHelperFactory;
import edu.virginia.healthsystem.eras.android.persistence.database.DbModule_ProvideStorIOSQLiteFactory;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment_MembersInjector;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesFragment;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesFragment_MembersInjector;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesInteractor;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesPresenter;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesView;

import javax.inject.Provider;

public final class DaggerDailyUpdatesComponent implements DailyUpdatesComponent {
  /**
   * Every provider and injector field is assigned only in initialize and is not reassigned after
   * construction.
   */
  private Provider<Application> provideApplicationProvider;
  private Provider<AnalyticsManager> provideManagerProvider;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private Provider<Context> provideContextProvider;

  private Provider<DailyUpdatesView> provideViewProvider;

  private Provider<SQLiteOpenHelper> provideSQLiteOpenHelperProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<StorIOSQLite> provideStorIOSQLiteProvider;

  private Provider<DataStore> provideDatastoreProvider;

  private Provider<RestApi> provideApiProvider;

  private Provider<DailyUpdatesInteractor> provideInteractorProvider;

  private Provider<DailyUpdatesPresenter> providePresenterProvider;

  private MembersInjector<DailyUpdatesFragment> dailyUpdatesFragmentMembersInjector;

  /**
   * The assert fires only with assertions enabled; without them, a null builder fails in
   * initialize when its module fields are read.
   */
  private DaggerDailyUpdatesComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of assignments matters because each factory receives provider fields set on earlier
   * lines. Moving a line above one of its dependencies would pass a still-null provider into that
   * factory.
   */
  private void initialize(final Builder builder) {  
    this.provideApplicationProvider = AnalyticsModule_ProvideApplicationFactory.create(builder.analyticsModule);
    // ScopedProvider caches the first AnalyticsManager produced, so every injection from this
    // component sees the same manager.
    this.provideManagerProvider = ScopedProvider.create(AnalyticsModule_ProvideManagerFactory.create(builder.analyticsModule, provideApplicationProvider));
    // BaseFragment's injector is given a no-op parent injector and the shared analytics manager
    // provider.
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(MembersInjectors.noOp(), provideManagerProvider);
    this.provideContextProvider = MainModule_ProvideContextFactory.create(builder.mainModule);
    // The view comes directly from the DailyUpdatesModule instance supplied to the builder.
    this.provideViewProvider = DailyUpdatesModule_ProvideViewFactory.create(builder.dailyUpdatesModule);
    this.provideSQLiteOpenHelperProvider = ScopedProvider.create(DbModule_ProvideSQLiteOpenHelperFactory.create(builder.dbModule, provideContextProvider));
    this.provideGsonProvider = NetworkModule_ProvideGsonFactory.create(builder.networkModule);
    // StorIOSQLite is built on the single scoped SQLiteOpenHelper plus Gson, and is scoped itself,
    // so one database wrapper serves this component.
    this.provideStorIOSQLiteProvider = ScopedProvider.create(DbModule_ProvideStorIOSQLiteFactory.create(builder.dbModule, provideSQLiteOpenHelperProvider, provideGsonProvider));
    this.provideDatastoreProvider = ScopedProvider.create(MainModule_ProvideDatastoreFactory.create(builder.mainModule, provideGsonProvider));
    this.provideApiProvider = ScopedProvider.create(NetworkModule_ProvideApiFactory.create(builder.networkModule, provideGsonProvider));
    // The interactor and presenter providers are not scoped, so each resolution calls
    // DailyUpdatesModule again and gets a new object. Their database, data store and API
    // dependencies are still the shared scoped instances.
    this.provideInteractorProvider = DailyUpdatesModule_ProvideInteractorFactory.create(builder.dailyUpdatesModule, provideStorIOSQLiteProvider, provideDatastoreProvider, provideApiProvider);
    this.providePresenterProvider = DailyUpdatesModule_ProvidePresenterFactory.create(builder.dailyUpdatesModule, provideContextProvider, provideViewProvider, provideInteractorProvider, provideDatastoreProvider);
    // The fragment injector is chained to the BaseFragment injector and receives the presenter and
    // data store providers.
    this.dailyUpdatesFragmentMembersInjector = DailyUpdatesFragment_MembersInjector.create(baseFragmentMembersInjector, providePresenterProvider, provideDatastoreProvider);
  }

  @Override
  public void inject(DailyUpdatesFragment fragment) {  
    dailyUpdatesFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects module instances before build. Each setter rejects null at once with
   * NullPointerException, and setting a module twice keeps the last value.
   */
  public static final class Builder {
    private MainModule mainModule;
    private NetworkModule networkModule;
    private DbModule dbModule;
    private AnalyticsModule analyticsModule;
    private DailyUpdatesModule dailyUpdatesModule;
    
    private Builder() {  
    }
    
    /**
     * build throws IllegalStateException unless mainModule and dailyUpdatesModule were set.
     * Missing network, database and analytics modules are created with no-argument constructors
     * and stored on the builder. A second build call therefore reuses those same module objects in
     * a new component.
     */
    public DailyUpdatesComponent build() {  
      if (mainModule == null) {
        throw new IllegalStateException("mainModule must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // DailyUpdatesModule has only a constructor that takes the view, so there is no default to
      // create here.
      if (dailyUpdatesModule == null) {
        throw new IllegalStateException("dailyUpdatesModule must be set");
      }
      return new DaggerDailyUpdatesComponent(this);
    }
    
    public Builder mainModule(MainModule mainModule) {  
      if (mainModule == null) {
        throw new NullPointerException("mainModule");
      }
      this.mainModule = mainModule;
      return this;
    }
    
    public Builder networkModule(NetworkModule networkModule) {  
      if (networkModule == null) {
        throw new NullPointerException("networkModule");
      }
      this.networkModule = networkModule;
      return this;
    }
    
    public Builder dbModule(DbModule dbModule) {  
      if (dbModule == null) {
        throw new NullPointerException("dbModule");
      }
      this.dbModule = dbModule;
      return this;
    }
    
    public Builder analyticsModule(AnalyticsModule analyticsModule) {  
      if (analyticsModule == null) {
        throw new NullPointerException("analyticsModule");
      }
      this.analyticsModule = analyticsModule;
      return this;
    }
    
    public Builder dailyUpdatesModule(DailyUpdatesModule dailyUpdatesModule) {  
      if (dailyUpdatesModule == null) {
        throw new NullPointerException("dailyUpdatesModule");
      }
      this.dailyUpdatesModule = dailyUpdatesModule;
      return this;
    }
  }
}
