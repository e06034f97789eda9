/*
 * Fills the two injected fields of SurgeryChecklistViewTypeHandler for Dagger. create and the
 * constructor store the supertype injector and one Provider per field. injectMembers first runs
 * the supertype injector on the instance, then assigns a value from each provider.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers;

import dagger.MembersInjector;

import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

import javax.inject.Provider;

public final class SurgeryChecklistViewTypeHandler_MembersInjector
    implements MembersInjector<SurgeryChecklistViewTypeHandler> {
  private final MembersInjector<BaseViewTypeHandler<Viewable>> supertypeInjector;
  private final Provider<DataStore> mDataStoreProvider;
  private final Provider<NotificationScheduler> mNotificationSchedulerProvider;

  public SurgeryChecklistViewTypeHandler_MembersInjector(
      MembersInjector<BaseViewTypeHandler<Viewable>> supertypeInjector,
      Provider<DataStore> mDataStoreProvider,
      Provider<NotificationScheduler> mNotificationSchedulerProvider) {
    // The null checks use assert, so they run only when assertions are enabled in the runtime.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mDataStoreProvider != null;
    this.mDataStoreProvider = mDataStoreProvider;
    assert mNotificationSchedulerProvider != null;
    this.mNotificationSchedulerProvider = mNotificationSchedulerProvider;
  }

  @Override
  public void injectMembers(SurgeryChecklistViewTypeHandler instance) {
    // A null instance fails fast with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class's members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // get is called on each injection, so whether handlers share one DataStore depends on the
    // provider's binding scope.
    instance.mDataStore = mDataStoreProvider.get();
    instance.mNotificationScheduler = mNotificationSchedulerProvider.get();
  }

  /**
   * Static factory that forwards its three arguments to the constructor.
   */
  public static MembersInjector<SurgeryChecklistViewTypeHandler> create(
      MembersInjector<BaseViewTypeHandler<Viewable>> supertypeInjector,
      Provider<DataStore> mDataStoreProvider,
      Provider<NotificationScheduler> mNotificationSchedulerProvider) {
    return new SurgeryChecklistViewTypeHandler_MembersInjector(supertypeInjector, mDataStoreProvider, mNotificationSchedulerProvider);
  }
}
