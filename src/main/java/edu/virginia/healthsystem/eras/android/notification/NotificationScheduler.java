/*
 * Turns surgery milestones and the stored surgery date into AlarmManager alarms whose broadcast
 * carries a ready-built Notification and a type string to NotificationPublishReceiver. scheduleAll
 * reads the enabled categories from DataStore, loads the matching milestones through StorIOSQLite,
 * hands each to schedule and adds the confirm-surgery prompt. Every cancel method rebuilds a
 * PendingIntent equal to the scheduled one, because alarm matching compares receiver, type and
 * request code but ignores extras. The receiver switches on the same type strings to update stored
 * state after posting.
 */
package edu.virginia.healthsystem.eras.android.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.MySurgeryActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Responsible for scheduling notifications for a specified list of milestones.
 */
public class NotificationScheduler {

    /**
     * Set as the intent type on every alarm. The type keeps apart alarms that share a request
     * code, and it is the value NotificationPublishReceiver switches on, so renaming one also
     * breaks cancelling alarms already set under the old value.
     */
    public static final String NOTIFICATION_TYPE_REMINDER = "reminder";
    public static final String NOTIFICATION_TYPE_MILESTONE = "milestone";
    public static final String NOTIFICATION_TYPE_CONFIRM_SURGERY = "confirmsurgery";
    public static final String NOTIFICATION_TYPE_SURGERY_CHECKLIST = "surgerychecklist";

    private AlarmManager mAlarmManager;
    private Context mContext;
    private DataStore mDataStore;
    private StorIOSQLite mDatabase;

    public NotificationScheduler(Context context, DataStore dataStore, StorIOSQLite database) {
        mContext = context;
        mDataStore = dataStore;
        mDatabase = database;
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     *
     * @param milestone The milestone to schedule the notification for.
     * @param surgeryDateTime The surgery date for this milestone. Cannot be empty.
     */
    public void schedule(SurgeryMilestone milestone, DateTime surgeryDateTime) {
        // Checked before any date arithmetic. scheduleAll passes the stored date straight through,
        // so a missing date fails here as soon as one milestone matches.
        if (surgeryDateTime == null) {
            throw new IllegalArgumentException("Cannot schedule notifications without a surgery date");
        }
        DateTime futureDateToSchedule;
        // First determine the time of notification based on whether it is pre-op or not
        if (milestone.isPreOpAction) {
            // Example: a pre-op milestone with startRange 2 and notificationHour 9, for a surgery
            // on a Thursday at 07:30, fires Tuesday at 09:00:00. With startRange 0 and
            // hoursFromSurgery 24 it fires Wednesday at 07:30.
            if (milestone.startRange == 0) {
                // There is no range set, so use the hours from surgery
                futureDateToSchedule = surgeryDateTime.minusHours(milestone.hoursFromSurgery);
            } else {
                // Subtract the milestone's number of days from the surgery date time
                futureDateToSchedule = surgeryDateTime
                        .minusDays(milestone.startRange)
                        .withHourOfDay(milestone.notificationHour)
                        .withMinuteOfHour(0)
                        .withSecondOfMinute(0);
            }
        } else {
            // Mirrors the pre-op branch forward in time: startRange 1 and notificationHour 10
            // after a Thursday 07:30 surgery give Friday at 10:00:00.
            if (milestone.startRange == 0) {
                futureDateToSchedule = surgeryDateTime.plusHours(milestone.hoursFromSurgery);
            } else {
                // Add the milestone's number of days from the surgery date time
                futureDateToSchedule = surgeryDateTime
                        .plusDays(milestone.startRange)
                        .withHourOfDay(milestone.notificationHour)
                        .withMinuteOfHour(0)
                        .withSecondOfMinute(0);
            }
        }

        // Both sides are epoch milliseconds, so the comparison does not depend on the DateTime's
        // zone.
        long timeToMilestone = futureDateToSchedule.getMillis();
        long now = System.currentTimeMillis();

        // If the notification is in the future, set it.  Otherwise we don't want to be spamming
        // the user with notifications for events in the past.
        if (timeToMilestone > now) {
            PendingIntent pendingIntentToSchedule = getMilestoneIntentForMilestone(milestone);
            // Setting again with an equal PendingIntent replaces that milestone's earlier alarm
            // instead of adding a second one.
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, timeToMilestone, pendingIntentToSchedule);
        }
    }

    /**
     * Finds the scheduled alarm because getMilestoneIntentForMilestone rebuilds the same receiver,
     * milestone type and request code. A reminder alarm for the same milestone has the reminder
     * type and is left running.
     */
    public void cancel(SurgeryMilestone milestone) {
        PendingIntent pendingIntentToCancel = getMilestoneIntentForMilestone(milestone);
        mAlarmManager.cancel(pendingIntentToCancel);
    }

    public void scheduleAll() {
        // Information milestones and general surgery are always included in the filters below. The
        // other types are added only when their DataStore toggle is on.
        DateTime surgeryDateTime = mDataStore.getSurgeryDateTime();
        // Schedule a notification for each milestone
        List<String> milestoneTypes = new ArrayList<>();
        milestoneTypes.add(SurgeryMilestoneTableMeta.MILESTONE_TYPE_INFORMATION);
        if (mDataStore.isActionsEnabled()) {
            milestoneTypes.add(SurgeryMilestoneTableMeta.MILESTONE_TYPE_ACTION);
        }
        if (mDataStore.isMedicationsEnabled()) {
            milestoneTypes.add(SurgeryMilestoneTableMeta.MILESTONE_TYPE_MEDICATION);
        }
        if (mDataStore.isDietEnabled()) {
            milestoneTypes.add(SurgeryMilestoneTableMeta.MILESTONE_TYPE_DIET);
        }
        if (mDataStore.isExerciseEnabled()) {
            milestoneTypes.add(SurgeryMilestoneTableMeta.MILESTONE_TYPE_EXERCISE);
        }

        List<String> surgeryTypes = new ArrayList<>();
        surgeryTypes.add(SurgeryMilestoneTableMeta.SURGERY_TYPE_GENERAL);
        if (mDataStore.isOstomyEnabled()) {
            surgeryTypes.add(SurgeryMilestoneTableMeta.SURGERY_TYPE_OSTOMY);
        }
        if (mDataStore.isBowelPrepEnabled()) {
            surgeryTypes.add(SurgeryMilestoneTableMeta.SURGERY_TYPE_BOWEL_PREP);
        }

        // Runs the query synchronously on the calling thread and schedules each result in turn.
        List<SurgeryMilestone> milestones = mDatabase.get()
                .listOfObjects(SurgeryMilestone.class)
                .withQuery(SurgeryMilestoneTableMeta.queryWithTypesAndSurgeries(milestoneTypes, surgeryTypes))
                .prepare()
                .executeAsBlocking();
        for (SurgeryMilestone milestone : milestones) {
            schedule(milestone, surgeryDateTime);
        }
        // Also schedule a confirm surgery dialogue (if it hasn't been complete)
        if (!mDataStore.isSurgeryConfirmed()) {
            scheduleConfirmSurgery(surgeryDateTime);
        }
    }

    /**
     *
     * @param surgeryDateTime The surgery date. Cannot be empty.
     */
    private void scheduleConfirmSurgery(DateTime surgeryDateTime) {
        // Fires at 18:00:00 on the day before surgery, so a Thursday 07:30 surgery gives Wednesday
        // at 18:00:00.
        DateTime futureDateToSchedule = surgeryDateTime
                .minusDays(1)
                .withHourOfDay(18)
                .withMinuteOfHour(0)
                .withSecondOfMinute(0);
        long timeToMilestone = futureDateToSchedule.getMillis();
        long now = System.currentTimeMillis();

        // If the notification is in the future, set it.  Otherwise we don't want to be spamming
        // the user with notifications for events in the past.

        Intent yesIntent = new Intent(mContext, NotificationActionReceiver.class);
        yesIntent.setType(NOTIFICATION_TYPE_CONFIRM_SURGERY);
        yesIntent.putExtra(MainActivity.KEY_CONFIRM_SURGERY, true);
        yesIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Yes and No differ only in extras, which PendingIntent matching ignores, so their
        // different request codes are what keep them two separate intents. FLAG_CANCEL_CURRENT
        // voids the previous pair, so buttons on an older confirm notification stop working.
        PendingIntent yesPendingIntent = PendingIntent.getBroadcast(mContext, 2748, yesIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent noIntent = new Intent(mContext, NotificationActionReceiver.class);
        noIntent.setType(NOTIFICATION_TYPE_CONFIRM_SURGERY);
        noIntent.putExtra(MainActivity.KEY_CONFIRM_SURGERY, false);
        noIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent noPendingIntent = PendingIntent.getBroadcast(mContext, 2749, noIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setContentTitle(mContext.getString(R.string.notification_confirm_surgery_title))
                .setContentText(mContext.getString(R.string.notification_confirm_surgery_text))
                .setSmallIcon(R.drawable.ic_surgery)
                .setAutoCancel(true)
                .setVibrate(new long[] { 100, 500, 250, 500 })
                .addAction(0, "Yes", yesPendingIntent)
                .addAction(0, "No", noPendingIntent);
        // Travels as a Parcelable extra and is posted by NotificationPublishReceiver when the
        // alarm fires. Its Yes or No action reaches NotificationActionReceiver, which closes it.
        Notification confirmSurgeryNotification = builder.build();

        Intent intent = new Intent(mContext, NotificationPublishReceiver.class);
        intent.setType(NOTIFICATION_TYPE_CONFIRM_SURGERY);
        intent.putExtra(NotificationPublishReceiver.KEY_NOTIFICATION, confirmSurgeryNotification);
        // Request code 0 with the confirm-surgery type and the one-shot flag. cancelConfirmSurgery
        // must rebuild the same to cancel it. Updating puts this notification, whose Yes and No are
        // the live ones, into an alarm that an earlier scheduleAll already set.
        PendingIntent pendingIntentToSchedule = PendingIntent.getBroadcast(mContext,
                0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // When the time has passed no alarm is set, though the PendingIntents above have still
        // been created or refreshed.
        if (timeToMilestone > now) {
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, timeToMilestone, pendingIntentToSchedule);
        }
    }

    /**
     * Cancels the milestone alarm of every stored milestone, whatever categories are enabled, and
     * then the confirm prompt. Reminder alarms and the checklist alarm keep running.
     */
    public void cancelAll() {
        List<SurgeryMilestone> surgeryMilestones = mDatabase.get()
                .listOfObjects(SurgeryMilestone.class)
                .withQuery(SurgeryMilestoneTableMeta.QUERY_ALL)
                .prepare()
                .executeAsBlocking();

        for (SurgeryMilestone milestone : surgeryMilestones) {
            cancel(milestone);
        }

        cancelConfirmSurgery();
    }

    /**
     * Cancels the notifications of all milestones of the given type.
     */
    public void cancelAll(String milestoneType) {
        // Only milestone alarms of that type are cancelled. The confirm prompt and reminders stay
        // set.
        List<SurgeryMilestone> surgeryMilestones = mDatabase.get()
                .listOfObjects(SurgeryMilestone.class)
                .withQuery(SurgeryMilestoneTableMeta.queryWithMilestoneType(milestoneType))
                .prepare()
                .executeAsBlocking();

        for (SurgeryMilestone milestone : surgeryMilestones) {
            cancel(milestone);
        }
    }

    private void cancelConfirmSurgery() {
        Notification confirmSurgeryNotification = buildNotification(mContext.getString(R.string.notification_confirm_surgery_title),
                mContext.getString(R.string.notification_confirm_surgery_text));
        Intent notificationIntent = new Intent(mContext, NotificationPublishReceiver.class);
        notificationIntent.setType(NOTIFICATION_TYPE_CONFIRM_SURGERY);
        notificationIntent.putExtra(NotificationPublishReceiver.KEY_NOTIFICATION, confirmSurgeryNotification);
        // Matches the intent from scheduleConfirmSurgery by component, type, request code 0 and the
        // one-shot flag. The different notification extra does not affect matching.
        PendingIntent pendingIntentToCancel = PendingIntent.getBroadcast(mContext,
                0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.cancel(pendingIntentToCancel);
    }

    /**
     * Uses request code 0, like the confirm prompt, and is kept apart from it by its type. With
     * FLAG_UPDATE_CURRENT a second call reuses the same PendingIntent, so its alarm replaces the
     * earlier one. Unlike schedule, there is no check that the time is still ahead.
     */
    public void scheduleSurgeryChecklistReminder(DateTime epochScheduleDate) {
        Intent notificationIntent = new Intent(mContext, NotificationPublishReceiver.class);
        notificationIntent.setType(NotificationScheduler.NOTIFICATION_TYPE_SURGERY_CHECKLIST);
        notificationIntent.putExtra(NotificationPublishReceiver.KEY_NOTIFICATION, buildNotificationForSurgeryChecklist(
                mContext.getString(R.string.app_name),
                mContext.getString(R.string.surgery_reminder)));
        PendingIntent notificationPendingIntentToSchedule = PendingIntent.getBroadcast(mContext,
                0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, epochScheduleDate.getMillis(), notificationPendingIntentToSchedule);
    }

    /**
     * Matches the scheduled intent by receiver, type and request code 0. The header text put in
     * the extra here differs from the scheduled reminder text, which matching ignores.
     */
    public void cancelSurgeryChecklistReminder() {
        Intent notificationIntent = new Intent(mContext, NotificationPublishReceiver.class);
        notificationIntent.setType(NotificationScheduler.NOTIFICATION_TYPE_SURGERY_CHECKLIST);
        notificationIntent.putExtra(NotificationPublishReceiver.KEY_NOTIFICATION, buildNotificationForSurgeryChecklist(
                mContext.getString(R.string.app_name),
                mContext.getString(R.string.surgery_checklist_header)
        ));
        PendingIntent notificationPendingIntentToCancel = PendingIntent.getBroadcast(mContext,
                0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.cancel(notificationPendingIntentToCancel);
    }

    /**
     * The reminder type lets one milestone hold a reminder alarm and a milestone alarm at the same
     * time. The receiver clears isReminderSet when this alarm fires. No check is made that the
     * time is still ahead.
     */
    public void scheduleReminder(SurgeryMilestone milestone, DateTime futureDateTime) {
        PendingIntent pendingIntent = getReminderIntentForMilestone(milestone);
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, futureDateTime.getMillis(), pendingIntent);
    }

    public void cancelReminder(SurgeryMilestone milestone) {
        PendingIntent pendingIntent = getReminderIntentForMilestone(milestone);
        mAlarmManager.cancel(pendingIntent);
    }

    /**
     * The request code is the milestone id narrowed to int, or 0 for a milestone without an id.
     * The id extra tells NotificationPublishReceiver which notification id to post under and which
     * milestone to update.
     */
    private PendingIntent getReminderIntentForMilestone(SurgeryMilestone milestone) {
        int requestId = 0;
        if (milestone.id != null) {
            requestId = milestone.id.intValue();
        }
        Intent intent = new Intent(mContext, NotificationPublishReceiver.class);
        intent.setType(NOTIFICATION_TYPE_REMINDER);
        intent.putExtra(NotificationPublishReceiver.KEY_NOTIFICATION_ID, milestone.id);
        intent.putExtra(NotificationPublishReceiver.KEY_NOTIFICATION, buildNotificationForMilestone(milestone.title,
                milestone.milestoneType + " Reminder - " + milestone.title, milestone));
        // cancelReminder rebuilds the intent with this same flag and request code so that the
        // lookup finds the scheduled PendingIntent.
        return PendingIntent.getBroadcast(mContext, requestId, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Identical to the reminder intent except for its type, which keeps the two alarms of one
     * milestone apart. Both post under the milestone id, so whichever fires later replaces the
     * other on screen.
     */
    private PendingIntent getMilestoneIntentForMilestone(SurgeryMilestone milestone) {
        int requestId = 0;
        if (milestone.id != null) {
            requestId = milestone.id.intValue();
        }
        Intent intent = new Intent(mContext, NotificationPublishReceiver.class);
        intent.setType(NOTIFICATION_TYPE_MILESTONE);
        intent.putExtra(NotificationPublishReceiver.KEY_NOTIFICATION_ID, milestone.id);
        intent.putExtra(NotificationPublishReceiver.KEY_NOTIFICATION, buildNotificationForMilestone(milestone.title,
                milestone.milestoneType + " Reminder - " + milestone.title, milestone));
        return PendingIntent.getBroadcast(mContext, requestId, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Tapping opens MainActivity. The vibration pattern means wait 100 ms, vibrate 500 ms, pause
     * 250 ms, then vibrate 500 ms.
     */
    private Notification buildNotification(String title, String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(defaultNotificationIntent())
                .setSmallIcon(R.drawable.ic_surgery)
                .setAutoCancel(true)
                .setVibrate(new long[] { 100, 500, 250, 500 });
        return builder.build();
    }

    /**
     * Differs from buildNotification only in its tap action, which opens MainActivity with this
     * milestone's id.
     */
    private Notification buildNotificationForMilestone(String title, String content, SurgeryMilestone milestone) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(milestoneNotificationIntent(milestone))
                .setSmallIcon(R.drawable.ic_surgery)
                .setAutoCancel(true)
                .setVibrate(new long[] { 100, 500, 250, 500 });
        return builder.build();
    }

    /**
     * Differs from buildNotification only in its tap action, which opens MySurgeryActivity.
     */
    private Notification buildNotificationForSurgeryChecklist(String title, String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(mySurgeryIntent())
                .setSmallIcon(R.drawable.ic_surgery)
                .setAutoCancel(true)
                .setVibrate(new long[] { 100, 500, 250, 500 });
        return builder.build();
    }

    /**
     * This creates a PendingIntent which will launch this app from the notification.
     */
    private PendingIntent defaultNotificationIntent() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 1 and FLAG_CANCEL_CURRENT, each call voids the previous PendingIntent,
        // so only the most recently built notification of this kind keeps a live tap action.
        return PendingIntent.getActivity(mContext, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent milestoneNotificationIntent(SurgeryMilestone milestone) {
        int requestId = 0;
        if (milestone.id != null) {
            requestId = milestone.id.intValue();
        }
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType(MainActivity.TYPE_MILESTONE_NOTIFIED);
        intent.putExtra(MainActivity.KEY_MILESTONE_NOTIFIED, milestone.id);
        // A request code taken from the milestone id, plus FLAG_UPDATE_CURRENT, keeps one activity
        // PendingIntent per milestone and refreshes its id extra. The type lets MainActivity tell
        // a milestone tap from an ordinary launch.
        return PendingIntent.getActivity(mContext, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent mySurgeryIntent() {
        Intent intent = new Intent(mContext, MySurgeryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MySurgeryActivity.KEY_SURGERY_REMINDER, 3);
        // Shares request code 1 with defaultNotificationIntent but targets a different activity,
        // so the two never match or cancel each other.
        return PendingIntent.getActivity(mContext, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
