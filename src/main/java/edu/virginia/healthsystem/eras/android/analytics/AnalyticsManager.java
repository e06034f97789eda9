/*
 * Wraps one shared analytics tracker behind simple calls that log each hit and then send screen
 * views, events or custom-dimension values. The main dependency component fills in the tracker
 * while the manager is being constructed. getInstance keeps a single manager in a static field and
 * hands it out.
 */
package edu.virginia.healthsystem.eras.android.analytics;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.util.LogUtils;

import java.util.Map;

import javax.inject.Inject;

public class AnalyticsManager {

    private static AnalyticsManager analyticsManager;

    @Inject Tracker mTracker;

    /**
     * Builds or reuses the main component and injects mTracker, so every track method has a
     * tracker once the constructor returns.
     */
    public AnalyticsManager(Context context) {
        Dagger.mainComponent(context).inject(this);
    }

    /**
     * The context is used only on the first call. Later calls return the same instance, whatever
     * context they pass.
     */
    public static AnalyticsManager getInstance(Context context) {
        if (analyticsManager == null) {
            analyticsManager = new AnalyticsManager(context);
        }
        return analyticsManager;
    }

    public void trackScreen(String screenName) {
        LogUtils.log("Tracking screen: " + screenName);
        // A null name is still logged, but it sends no hit and leaves the tracker's current screen
        // name unchanged.
        if (screenName != null) {
            // The name stays set on the tracker, so later event and metric hits also carry it
            // until the next non-null trackScreen.
            mTracker.setScreenName(screenName);
            send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public void trackEvent(String category, String action) {
        LogUtils.log("Tracking event: " + category + "," + action);
        send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }

    public void trackEvent(String category, String action, String label) {
        LogUtils.log("Tracking event: " + category + "," + action + "," + label);
        send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    public void trackEvent(String category, String action, String label, long value) {
        LogUtils.log("Tracking event: " + category + "," + action + "," + label + "," + value);
        send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
    }

    /**
     * Sent as a screen-view hit that carries one custom dimension. For example, trackMetric(2,
     * "yes") sets dimension 2 to "yes" on that hit.
     */
    public void trackMetric(int index, String value) {
        LogUtils.log("Tracking metric: " + index + "," + value);
        send(new HitBuilders.ScreenViewBuilder().setCustomDimension(index, value).build());
    }

    private void send(Map<String, String> hit) {
        mTracker.send(hit);
    }
}
