/*
 * Initializes libraries once per process when the application starts: time-zone data for JodaTime,
 * Bugsnag error reporting, and the default font. It also stores itself in a static field so code
 * without a Context, such as AnalyticsModule, can reach the application.
 */
package edu.virginia.healthsystem.eras.android;

import android.app.Application;
import android.support.v7.widget.AppCompatTextView;

import com.bugsnag.android.Bugsnag;

import net.danlew.android.joda.JodaTimeAndroid;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ErasApplication extends Application {

    private static ErasApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the library setup so get() returns this instance from here on. Before
        // onCreate runs, get() returns null.
        app = this;

        // Initialize JodaTime library
        JodaTimeAndroid.init(this);

        // Initialize error reporting service
        Bugsnag.init(this);

        // Set default font
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Whitney-Medium.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .addCustomStyle(AppCompatTextView.class, android.R.attr.textViewStyle)
                        .build()
        );
    }

    public static ErasApplication get() {
        return app;
    }
}
