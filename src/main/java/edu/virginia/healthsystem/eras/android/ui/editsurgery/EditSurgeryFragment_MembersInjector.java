/*
 * Fills EditSurgeryFragment's injected fields from providers. The constructor stores one provider
 * per field plus an injector for BaseFragment. injectMembers runs that base injector first, then
 * takes a value from each provider and assigns the data store, database and notification
 * scheduler. create is a static factory around the constructor. Whether each get() returns a
 * shared or a new instance depends on the provider passed in.
 */
package edu.virginia.healthsystem.eras.android.ui.editsurgery;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import dagger.MembersInjector;

import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;

import javax.inject.Provider;

public final class EditSurgeryFragment_MembersInjector implements MembersInjector<EditSurgeryFragment> {
    private final MembersInjector<BaseFragment> supertypeInjector;
    private final Provider<DataStore> mDataStoreProvider;
    private final Provider<StorIOSQLite> mDatabaseProvider;
    private final Provider<NotificationScheduler> mNotificationSchedulerProvider;

    public EditSurgeryFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
                                               Provider<DataStore> mDataStoreProvider,
                                               Provider<StorIOSQLite> mDatabaseProvider,
                                               Provider<NotificationScheduler> mNotificationSchedulerProvider) {
        // These null checks run only when assertions are enabled; otherwise a null provider fails
        // later, inside injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mDataStoreProvider != null;
        this.mDataStoreProvider = mDataStoreProvider;
        assert mDatabaseProvider != null;
        this.mDatabaseProvider = mDatabaseProvider;
        assert mNotificationSchedulerProvider != null;
        this.mNotificationSchedulerProvider = mNotificationSchedulerProvider;
    }

    @Override
    public void injectMembers(EditSurgeryFragment instance) {
        // A null target fails here with a clear message rather than at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class fields are filled before this class's own.
        supertypeInjector.injectMembers(instance);
        instance.mDataStore = mDataStoreProvider.get();
        instance.mDatabase = mDatabaseProvider.get();
        instance.mNotificationScheduler = mNotificationSchedulerProvider.get();
    }

    public static MembersInjector<EditSurgeryFragment> create(MembersInjector<BaseFragment> supertypeInjector,
                                                              Provider<DataStore> mDataStoreProvider,
                                                              Provider<StorIOSQLite> mDatabaseProvider,
                                                              Provider<NotificationScheduler> mNotificationSchedulerProvider) {
        return new EditSurgeryFragment_MembersInjector(supertypeInjector, mDataStoreProvider, mDatabaseProvider, mNotificationSchedulerProvider);
    }
}
