/*
 * Builds WebActivity from an intent carrying a URL extra and a title extra. It checks that the web
 * view loaded that URL, that the toolbar shows the title before and after recreation, and that the
 * home menu item finishes the activity.
 */
package edu.virginia.healthsystem.eras.android;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import edu.virginia.healthsystem.eras.android.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A web page shown under a toolbar with its title and Up.
 */
public class WebTest extends AppTestCase {

    @Test
    public void showsThePageUnderAToolbarWithUp() {
        Intent intent = new Intent(app(), WebActivity.class)
                .putExtra(WebActivity.KEY_WEB_URL, "https://hospital.example/privacy-policy")
                .putExtra(WebActivity.KEY_TITLE_TEXT, "Privacy Policy");
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        // idle runs any queued work before the web view and toolbar are read.
        idle();

        WebView page = (WebView) controller.get().findViewById(R.id.wv_content);
        assertEquals("https://hospital.example/privacy-policy", shadowOf(page).getLastLoadedUrl());
        assertEquals("Privacy Policy", ((Toolbar) controller.get().findViewById(R.id.toolbar)).getTitle());

        // Rotated, the toolbar keeps the page's title.
        WebActivity activity = controller.recreate().get();
        assertEquals("Privacy Policy", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());

        // The home item acts as Up here, and clicking it finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
