/*
 * Drives the onboarding pager with pressButtons, which clicks each page's button in turn after
 * checking that the pager is on that page. The tests then check whether the tutorial finishes into
 * MainActivity or only finishes, depending on the load-content flag.
 */
package edu.virginia.healthsystem.eras.android;

import android.support.v4.view.ViewPager;

import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.onboarding.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The tutorial's buttons page through its five pages, each tracked as a screen, and the
 * last one leaves the tutorial.
 */
public class TutorialTest extends AppTestCase {

    private static void pressButtons(TutorialActivity activity, int times) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.tutorial_pager);
        for (int page = 0; page < times; page++) {
            // Each press must move the pager exactly one page, so press n happens on page n.
            assertEquals(page, pager.getCurrentItem());
            activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.tutorial_pager + ":" + page).getView()
                    .findViewById(R.id.tutorial_button_text).performClick();
            // idle lets the page change settle before the next page is looked up.
            idle();
        }
    }

    @Test
    public void firstRunPagesThroughFivePagesIntoTheApp() throws Exception {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        pressButtons(activity, 5);

        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), startedClass(nextStartedActivity()));
        for (int screen = 1; screen <= 5; screen++) {
            // Each of the five pages records a screenview named Welcome 1 through Welcome 5.
            waitForHit("cd=Welcome " + screen, "t=screenview");
        }
    }

    @Test
    public void openedFromTheAppItReturnsWhereItCameFrom() throws Exception {
        // With the flag set, the last press only finishes the tutorial and starts no activity.
        dataStore().setLoadContentComplete(true);
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        pressButtons(activity, 5);

        assertTrue(activity.isFinishing());
        assertNull(nextStartedActivity());
    }
}
