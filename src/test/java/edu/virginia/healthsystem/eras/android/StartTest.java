/*
 * Checks SplashActivity's routing. It finishes in both cases, and the load-content-complete flag
 * in the data store decides whether the next started activity is the tutorial or MainActivity.
 */
package edu.virginia.healthsystem.eras.android;

import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.SplashActivity;
import edu.virginia.healthsystem.eras.android.ui.onboarding.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The launcher sends a first run to the tutorial and a later run to MainActivity.
 */
public class StartTest extends AppTestCase {

    @Test
    public void firstRunGoesToTutorialAndLaterRunToMain() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(TutorialActivity.class.getName(), startedClass(nextStartedActivity()));

        // Setting this flag is the only change between the two launches.
        dataStore().setLoadContentComplete(true);
        splash = Robolectric.setupActivity(SplashActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), startedClass(nextStartedActivity()));
    }
}
