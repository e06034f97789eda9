/*
 * Lazily builds and caches the single main component for the process. Every injection site reaches
 * the dependency graph through mainComponent.
 */
package edu.virginia.healthsystem.eras.android.di;

import android.content.Context;

import edu.virginia.healthsystem.eras.android.network.NetworkModule;
import edu.virginia.healthsystem.eras.android.persistence.database.DbModule;

public class Dagger {

    private static MainComponent mainComponent;

    public static MainComponent mainComponent(Context context) {
        // Only the first caller's context goes into MainModule, and later contexts are ignored.
        // AnalyticsModule is not set here, so the builder creates a default one.
        if (mainComponent == null) {
            mainComponent = DaggerMainComponent.builder()
                    .mainModule(new MainModule(context))
                    .dbModule(new DbModule())
                    .networkModule(new NetworkModule())
                    .build();
        }
        return mainComponent;
    }
}
