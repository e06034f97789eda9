/*
 * Drives the analytics manager with one screen, two events and one metric, then waits on the
 * Google Analytics dry-run log until a matching hit appears for each.
 */
package edu.virginia.healthsystem.eras.android;

import com.bugsnag.android.Bugsnag;

import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

/**
 * Screens, events and metrics reach the Google Analytics tracker, and Bugsnag is started
 * with the app.
 */
public class AnalyticsTest extends AppTestCase {

    @Test
    public void screensEventsAndMetricsReachTheTrackerAndBugsnagRuns() throws Exception {
        AnalyticsManager manager = AnalyticsManager.getInstance(app());
        manager.trackScreen("My Surgery");
        manager.trackEvent("Resources", "Map", "Parking");
        manager.trackEvent("Milestones", "Remind Me Later", "Walk", 30);
        manager.trackMetric(1, "Ostomy");

        // Each wait scans every hit logged so far and matches whole parameters, so these waits
        // need not follow the order of the tracking calls.
        waitForHit("t=screenview", "cd=My Surgery", "aip=1", "tid=UA-00000000-0");
        waitForHit("t=event", "ec=Resources", "ea=Map", "el=Parking");
        waitForHit("t=event", "ec=Milestones", "ea=Remind Me Later", "el=Walk", "ev=30");
        waitForHit("t=screenview", "cd1=Ostomy");
        assertNotNull(Bugsnag.getClient());
    }
}
