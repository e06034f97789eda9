/*
 * Registers the persistence objects with Dagger. One provider builds the DbHelper, and a second
 * wraps it in a StorIOSQLite whose type mappings tell StorIO which put, get and delete resolvers
 * to use for Doctor and SurgeryMilestone objects. Both providers are singleton-scoped, so
 * injections within a component share one helper and one StorIO instance.
 */
package edu.virginia.healthsystem.eras.android.persistence.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.pushtorefresh.storio.sqlite.SQLiteTypeMapping;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;

import dagger.Provides;

import edu.virginia.healthsystem.eras.android.persistence.database.entity.Doctor;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.DoctorStorIOSQLiteDeleteResolver;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.DoctorStorIOSQLiteGetResolver;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.DoctorStorIOSQLitePutResolver;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;

import javax.inject.Singleton;

@dagger.Module
public class DbModule {

    /**
     * Returns the helper as its SQLiteOpenHelper base type, which is the type the StorIOSQLite
     * provider below asks for.
     */
    @Provides @Singleton @NonNull
    public SQLiteOpenHelper provideSQLiteOpenHelper(@NonNull Context context) {
        return new DbHelper(context);
    }

    @Provides @Singleton @NonNull
    public StorIOSQLite provideStorIOSQLite(@NonNull SQLiteOpenHelper sqLiteOpenHelper, @NonNull Gson gson) {
        // The same Gson instance goes to both the milestone put and get resolvers, so checklist
        // and image JSON is parsed with the same settings it was written with.
        return DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(sqLiteOpenHelper)
                .addTypeMapping(Doctor.class, SQLiteTypeMapping.<Doctor>builder()
                        .putResolver(new DoctorStorIOSQLitePutResolver())
                        .getResolver(new DoctorStorIOSQLiteGetResolver())
                        .deleteResolver(new DoctorStorIOSQLiteDeleteResolver())
                        .build())
                .addTypeMapping(SurgeryMilestone.class, SQLiteTypeMapping.<SurgeryMilestone>builder()
                        .putResolver(new SurgeryMilestonePutResolver(gson))
                        .getResolver(new SurgeryMilestoneGetResolver(gson))
                        .deleteResolver(new SurgeryMilestoneDeleteResolver())
                        .build())
                .build();
    }
}
