/*
 * Supplies a NotificationScheduler on demand. It resolves a Context, a DataStore and a
 * StorIOSQLite from the three stored providers and passes them to
 * MainModule.provideNotificationScheduler. Nothing is built until get is called, and every get
 * asks the module again. create is the static way to wire this factory from a module and its
 * providers.
 */
package edu.virginia.healthsystem.eras.android.di;

import android.content.Context;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.internal.Factory;

import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;

import javax.inject.Provider;

public final class MainModule_ProvideNotificationSchedulerFactory implements Factory<NotificationScheduler> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DataStore> datastoreProvider;

  private final Provider<StorIOSQLite> databaseProvider;

  public MainModule_ProvideNotificationSchedulerFactory(MainModule module, Provider<Context> contextProvider, Provider<DataStore> datastoreProvider, Provider<StorIOSQLite> databaseProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert datastoreProvider != null;
    this.datastoreProvider = datastoreProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationScheduler get() {  
    NotificationScheduler result = module.provideNotificationScheduler(contextProvider.get(), datastoreProvider.get(), databaseProvider.get());
    // A null from the module becomes an immediate NullPointerException here, so callers of get
    // never receive null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<NotificationScheduler> create(MainModule module, Provider<Context> contextProvider, Provider<DataStore> datastoreProvider, Provider<StorIOSQLite> databaseProvider) {  
    return new MainModule_ProvideNotificationSchedulerFactory(module, contextProvider, datastoreProvider, databaseProvider);
  }
}
