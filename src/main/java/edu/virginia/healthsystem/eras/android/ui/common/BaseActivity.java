/*
 * Base for the app's activities. Wrapping the base context with Calligraphy lets inflated views
 * pick up its configured custom fonts.
 */
package edu.virginia.healthsystem.eras.android.ui.common;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
