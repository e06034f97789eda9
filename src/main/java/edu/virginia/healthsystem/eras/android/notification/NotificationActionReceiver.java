package edu.virginia.healthsystem.eras.android.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import edu.virginia.healthsystem.eras.android.ui.MainActivity;

/**
 * Responds to user actions in a notification.
 */
public class NotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This code runs in the main thread, do not block it
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Defaults to false when the extra is missing, which is the same as the user tapping "No".
        boolean confirmedSurgery = intent.getBooleanExtra(MainActivity.KEY_CONFIRM_SURGERY, false);


        // This is used to close the notification tray
        Intent closeNotifications = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Collapses the notification shade so the activity opened below is visible.
        context.sendBroadcast(closeNotifications);

        // Cancel the notification
        notificationManager.cancel(intent.getType().hashCode());
        // The notification ID must match the one NotificationPublishReceiver posted with.
        // Confirm-surgery notifications carry no ID extra, so they were posted under the hash of
        // their type.
        MainActivity.start(context, confirmedSurgery);
    }
}
