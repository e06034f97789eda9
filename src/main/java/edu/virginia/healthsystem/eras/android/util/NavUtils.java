package edu.virginia.healthsystem.eras.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;

/**
 * Leaves the app for the dialer, maps, the system settings or MyChart.
 */
public class NavUtils {

    /**
     * Opens the dialer with the number filled in; nothing is called until the user does so.
     */
    public static void toDialer(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }

    public static void toMaps(Activity activity, String address) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }

    /**
     * Opens this app's page in the system settings, where its notifications can be allowed.
     */
    public static void toDeviceAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Tracks the visit and opens the MyChart page outside the app.
     */
    public static void toMyChart(Context context) {
        AnalyticsManager.getInstance(context).trackEvent(AnalyticsUtil.CATEGORY_RESOURCES, AnalyticsUtil.ACTION_MYCHART);
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(context.getString(R.string.health_system_web_resources_url_2))));
    }
}
