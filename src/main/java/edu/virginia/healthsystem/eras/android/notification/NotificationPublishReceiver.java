/*
 * Posts the Notification carried by an alarm broadcast, then records in stored state that the
 * event happened. The intent's type chooses both the notification id and the follow-up. A reminder
 * clears isReminderSet on the milestone with the carried id, the confirm type marks the surgery
 * confirmed, and the checklist type turns the checklist reminder off. Milestone alarms only post.
 */
package edu.virginia.healthsystem.eras.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;

import java.util.List;

import javax.inject.Inject;

/**
 * Responsible for actually sending a notification.
 */
public class NotificationPublishReceiver extends BroadcastReceiver {

    /**
     * Extra keys that NotificationScheduler writes into each alarm intent and that are read back
     * below.
     */
    public static final String KEY_NOTIFICATION = "edu.virginia.healthsystem.eras.android.NOTIFICATION";
    public static final String KEY_NOTIFICATION_ID = "edu.virginia.healthsystem.eras.android.NOTIFICATION_ID_KEY";

    @Inject DataStore mDataStore;
    @Inject StorIOSQLite mDatabase;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs on every broadcast so that mDataStore and mDatabase are filled before the switch
        // reads them.
        Dagger.mainComponent(context).inject(this);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra(KEY_NOTIFICATION);
        String type = intent.getType();
        long id = intent.getLongExtra(KEY_NOTIFICATION_ID, -1);
        // Confirm and checklist alarms carry no id extra, so they post under the type's hash code,
        // which is the value NotificationActionReceiver cancels. Milestone and reminder alarms
        // carry the milestone id narrowed to int, the same number the scheduler uses as their
        // request code.
        if (id == -1) {
            // We want to reuse the type as an ID in order to cancel these later
            notificationManager.notify(type.hashCode(), notification);
        } else {
            // type.hashCode won't match an id
            notificationManager.notify((int) id, notification);
        }
        // Update the milestone/datastore as necessary
        switch (type) {
            case NotificationScheduler.NOTIFICATION_TYPE_REMINDER:
                // Reminder intents carry the milestone id, so this finds that milestone, which is
                // then written back with isReminderSet false so the app no longer treats its
                // reminder as pending.
                List<SurgeryMilestone> milestones = mDatabase.get().listOfObjects(SurgeryMilestone.class)
                        .withQuery(SurgeryMilestoneTableMeta.queryWithId(id)).prepare().executeAsBlocking();
                for (SurgeryMilestone milestone : milestones) {
                    milestone.isReminderSet = false;
                }
                mDatabase.put().objects(milestones).prepare().executeAsBlocking();
                break;
            case NotificationScheduler.NOTIFICATION_TYPE_CONFIRM_SURGERY:
                mDataStore.setSurgeryConfirmed(true);
                break;
            case NotificationScheduler.NOTIFICATION_TYPE_SURGERY_CHECKLIST:
                mDataStore.setSurgeryChecklistReminder(false);
                break;
        }
    }
}
