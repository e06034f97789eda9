/*
 * Routes each launch. onCreate first injects its fields from the main component, then reads
 * DataStore.isLoadContentComplete to choose between MainActivity and TutorialActivity, and
 * finishes at once after starting one of them.
 */
package edu.virginia.healthsystem.eras.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.network.RestApi;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.BaseActivity;
import edu.virginia.healthsystem.eras.android.ui.onboarding.TutorialActivity;

import javax.inject.Inject;

/**
 * The launcher. A first run, with no content loaded yet, goes to the tutorial; any later run goes
 * straight to MainActivity.
 */
public class SplashActivity extends BaseActivity {

    @Inject
    DataStore mDataStore;

    @Inject
    StorIOSQLite mDatabase;

    @Inject
    RestApi mRestClient;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the DataStore check; otherwise that check reads a null
        // field and throws.
        Dagger.mainComponent(this).inject(this);

        if (mDataStore.isLoadContentComplete()) {
            MainActivity.start(this);
        } else {
            TutorialActivity.start(this);
        }
        // Without finish, pressing back on the next screen would return to this launcher.
        finish();
    }
}
