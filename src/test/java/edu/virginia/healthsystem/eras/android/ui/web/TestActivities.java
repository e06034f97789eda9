package edu.virginia.healthsystem.eras.android.ui.web;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A running activity of the app, for code that needs one to inflate its views.
 */
public final class TestActivities {

    private TestActivities() {
    }

    public static Activity webActivity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.KEY_WEB_URL, "about:blank")
                .putExtra(WebActivity.KEY_TITLE_TEXT, "Test");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }
}
