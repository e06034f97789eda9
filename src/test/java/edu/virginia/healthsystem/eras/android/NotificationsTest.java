/*
 * Runs notifications end to end. A NotificationScheduler over the app's store and database sets
 * the alarms, and alarmOfType finds one by its intent type. deliver fires the alarm's
 * PendingIntent so that NotificationPublishReceiver posts the notification. open fires a
 * notification action and builds MainActivity from the intent that action started. The tests then
 * check the screen shown, the milestone's reminder flag in the database, or the stored surgery
 * time and the dial intent.
 */
package edu.virginia.healthsystem.eras.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.codetroopers.betterpickers.radialtimepicker.RadialPickerLayout;

import edu.virginia.healthsystem.eras.android.notification.NotificationPublishReceiver;
import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DoctorsUtil;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesFragment;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Alarms the scheduler sets are delivered to NotificationPublishReceiver, which posts them
 * and updates state; the confirm-surgery prompt's Yes moves the surgery time and No dials the
 * doctor; a milestone notification opens daily updates at that milestone.
 */
public class NotificationsTest extends AppTestCase {

    /**
     * Fixed once when the class loads, at 10:30 three weeks ahead, so the Yes test can compare the
     * moved time on the same date.
     */
    private static final DateTime SURGERY = DateTime.now().plusWeeks(3).withTime(10, 30, 0, 0);

    /**
     * A new scheduler is built on each call; the schedulers share state only through the store and
     * database they are given.
     */
    private static NotificationScheduler scheduler() {
        return new NotificationScheduler(app(), dataStore(), database());
    }

    /**
     * Returns the first scheduled alarm whose saved intent has the given type, and fails the test
     * if no alarm does.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarmOfType(String type) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            if (type.equals(shadowOf(alarm.operation).getSavedIntent().getType())) {
                return alarm;
            }
        }
        throw new AssertionError("No " + type + " alarm");
    }

    /**
     * Sending the alarm's PendingIntent delivers what the alarm would deliver. After idle, the
     * posted notification is read back by its id, and the result is null if nothing was posted
     * under that id.
     */
    private static Notification deliver(ShadowAlarmManager.ScheduledAlarm alarm, int notificationId) throws Exception {
        alarm.operation.send();
        idle();
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(notificationId);
    }

    /**
     * The action's PendingIntent starts an activity. That started intent is replayed into a
     * freshly built MainActivity, which is how the test reaches the activity's handling of the
     * action.
     */
    private static ActivityController<MainActivity> open(PendingIntent action) throws Exception {
        action.send();
        idle();
        return Robolectric.buildActivity(MainActivity.class, nextStartedActivity()).setup();
    }

    @Test
    public void milestoneNotificationOpensDailyUpdatesAtThatMilestone() throws Exception {
        loadContent();
        enterSurgery(SURGERY);
        scheduler().scheduleAll();
        ShadowAlarmManager.ScheduledAlarm alarm = alarmOfType(NotificationScheduler.NOTIFICATION_TYPE_MILESTONE);
        // The milestone's id travels in the alarm intent, with -1 only if the extra is missing.
        // Cast to int, the same id is the notification id.
        long id = shadowOf(alarm.operation).getSavedIntent().getLongExtra(NotificationPublishReceiver.KEY_NOTIFICATION_ID, -1);

        Notification notification = deliver(alarm, (int) id);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        idle();
        DailyUpdatesFragment shown = (DailyUpdatesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The daily-updates fragment receives the notified milestone id as its argument.
        assertEquals(id, shown.getArguments().getLong(MainActivity.KEY_MILESTONE_NOTIFIED));
    }

    @Test
    public void reminderIsPostedAndClearsTheMilestonesReminder() throws Exception {
        loadContent();
        enterSurgery(SURGERY);
        // Takes the first loaded Exercise milestone, marks its reminder as set and saves it, so
        // the receiver has a stored flag to clear.
        SurgeryMilestone milestone = database().get().listOfObjects(SurgeryMilestone.class)
                .withQuery(SurgeryMilestoneTableMeta.queryWithMilestoneType("Exercise")).prepare().executeAsBlocking().get(0);
        milestone.isReminderSet = true;
        database().put().object(milestone).prepare().executeAsBlocking();
        scheduler().scheduleReminder(milestone, DateTime.now().plusMinutes(30));

        // The reminder notification is posted under the milestone id cast to int.
        assertNotNull(deliver(alarmOfType(NotificationScheduler.NOTIFICATION_TYPE_REMINDER), milestone.id.intValue()));
        assertFalse(database().get().object(SurgeryMilestone.class)
                .withQuery(SurgeryMilestoneTableMeta.queryWithId(milestone.id)).prepare().executeAsBlocking().isReminderSet);
    }

    @Test
    public void confirmPromptYesMovesTheSurgeryTimeAndNoDialsTheDoctor() throws Exception {
        loadContent();
        enterSurgery(SURGERY);
        scheduler().scheduleAll();
        // The confirm prompt is posted under the hash code of its type string, not under a
        // milestone id. Delivering it also marks the surgery confirmed.
        Notification prompt = deliver(alarmOfType(NotificationScheduler.NOTIFICATION_TYPE_CONFIRM_SURGERY),
                NotificationScheduler.NOTIFICATION_TYPE_CONFIRM_SURGERY.hashCode());
        assertTrue(dataStore().isSurgeryConfirmed());

        // actions[0] is Yes. It opens the time picker tagged Clock, which starts at the stored
        // hour, 10.
        MainActivity activity = open(prompt.actions[0].actionIntent).get();
        RadialPickerLayout dial = (RadialPickerLayout) activity.getSupportFragmentManager().findFragmentByTag("Clock")
                .getView().findViewById(com.codetroopers.betterpickers.R.id.time_picker);
        assertEquals(10, dial.getHours());
        dial.setTime(14, 15);
        activity.getSupportFragmentManager().findFragmentByTag("Clock").getView()
                .findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
        // Setting 14:15 and pressing done keeps the date and replaces only the time, so 10:30
        // three weeks ahead becomes 14:15 on that day. Alarms are scheduled again afterwards.
        assertEquals(SURGERY.withTime(14, 15, 0, 0), dataStore().getSurgeryDateTime());
        assertFalse(alarms().isEmpty());

        // actions[1] is No. Its MainActivity starts a dial intent for the doctor that the
        // DoctorsUtil constant selects.
        ActivityController<MainActivity> dialer = open(prompt.actions[1].actionIntent);
        Intent dial2 = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial2.getAction());
        assertEquals(Uri.fromParts("tel", DoctorsUtil.getDoctor(DoctorsUtil.Doctors.FRIEL).phoneNumber, null), dial2.getData());

        // Rotated, the activity does not answer the prompt again.
        dialer.recreate();
        idle();
        // The first dial was already taken by nextStartedActivity, so null here means the
        // recreation started nothing more.
        assertNull(nextStartedActivity());
    }
}
