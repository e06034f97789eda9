/*
 * Checks what the daily updates list shows with no surgery, on the day of surgery, after discharge
 * and five days before surgery. It also drives the buttons on the cards and the checklist and
 * reminder controls of a milestone card. Each test starts the app through AppTestCase: loadContent
 * runs the first-run load and closes the app, enterSurgery writes the surgery into preferences,
 * and a later startMain builds the list from both. Results are checked in three places: the
 * database (through stored), the preferences (through dataStore), and the shadowed alarms and
 * started intents.
 */
package edu.virginia.healthsystem.eras.android;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.CongratsItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.DateHeaderItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.LearnAppItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.LearnErasItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.PatientDischargeItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.WelcomeItem;
import edu.virginia.healthsystem.eras.android.ui.editsurgery.EditSurgeryFragment;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.DoctorItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.HospitalDirectionsItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.MyChartItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.ParkingDirectionsItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.SurgeryChecklistItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.UpcomingSurgeryItem;
import edu.virginia.healthsystem.eras.android.ui.onboarding.TutorialActivity;
import edu.virginia.healthsystem.eras.android.ui.web.WebActivity;
import edu.virginia.healthsystem.eras.android.ui.widget.AnchoredCheckbox;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily updates list without and with a surgery, its cards, and the milestone card.
 */
public class DailyUpdatesTest extends AppTestCase {

    /**
     * Rereads the milestone row by id, so assertions see what was written to the database rather
     * than the item object held by the adapter.
     */
    private static SurgeryMilestone stored(SurgeryMilestone milestone) {
        return database().get().object(SurgeryMilestone.class)
                .withQuery(SurgeryMilestoneTableMeta.queryWithId(milestone.id)).prepare().executeAsBlocking();
    }

    /**
     * Reads the message text of a framework dialog fragment found by tag. It fails with a cast or
     * null error if no dialog with that tag is showing.
     */
    private static String dialogMessage(MainActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        return ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void withoutSurgeryShowsTheLearningCardsThenGeneralMilestonesUnderDateHeaders() throws Exception {
        MainActivity activity = startMain();
        // With no content loaded beforehand, startMain runs the first-run load itself, and no
        // surgery has been entered.
        List<Viewable> items = items(activity);

        assertTrue(items.get(0) instanceof WelcomeItem);
        assertTrue(items.get(1) instanceof LearnErasItem);
        assertTrue(items.get(2) instanceof LearnAppItem);
        // Positions 0 to 2 are the three learning cards, and position 3 is the first date header,
        // followed by that header's first milestone.
        assertEquals(R.string.date_header_two_weeks_before, ((DateHeaderItem) items.get(3)).stringResId);
        assertEquals("Meet Your Care Team", ((SurgeryMilestone) items.get(4)).title);
        for (Viewable item : items) {
            if (item instanceof SurgeryMilestone) assertEquals("General", ((SurgeryMilestone) item).surgeryType);
        }
    }

    @Test
    public void learningCardsOpenSurgeryEntryDetailedInfoAndTheTutorial() throws Exception {
        MainActivity activity = startMain();

        // idle lets the dialog fragment transaction commit before dialogMessage looks the dialog
        // up.
        card(activity, 1).findViewById(R.id.bt_learn_eras).performClick();
        idle();
        assertEquals(activity.getString(R.string.learn_eras_text), dialogMessage(activity, "Detailed Info"));

        card(activity, 2).findViewById(R.id.bt_learn_app).performClick();
        assertEquals(TutorialActivity.class.getName(), startedClass(nextStartedActivity()));

        // The welcome card is pressed last because it replaces the list's fragment in the
        // container with EditSurgeryFragment, as asserted next.
        card(activity, 0).findViewById(R.id.bt_welcome).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EditSurgeryFragment);
    }

    @Test
    public void dayOfSurgeryShowsTheSurgeryCardsThenTodaysMilestones() throws Exception {
        loadContent();
        // Content is loaded first because enterSurgery only writes preferences. Noon today makes
        // every shown milestone a day-0 one.
        enterSurgery(DateTime.now().withTime(12, 0, 0, 0));
        List<Viewable> items = items(startMain());

        assertTrue(items.get(0) instanceof DateHeaderItem);
        List<Class<?>> cards = Arrays.<Class<?>>asList(UpcomingSurgeryItem.class, DoctorItem.class, MyChartItem.class,
                SurgeryChecklistItem.class, ParkingDirectionsItem.class, HospitalDirectionsItem.class);
        for (int i = 0; i < cards.size(); i++) {
            assertEquals(cards.get(i), items.get(i + 1).getClass());
        }
        // The day-0 milestones, pre-op first by hours before surgery, then post-op.
        assertEquals("Arrive at the Hospital", ((SurgeryMilestone) items.get(7)).title);
        assertEquals("Last Clear Drink", ((SurgeryMilestone) items.get(8)).title);
        assertEquals("Sit Up in a Chair", ((SurgeryMilestone) items.get(9)).title);
        // The expected size is 10: one header, six surgery cards at positions 1 to 6, and three
        // milestones at positions 7 to 9.
        assertEquals(10, items.size());
    }

    @Test
    public void dischargeCardTurnsIntoThePostSurgeryCallCardAndLaterTheSurvey() throws Exception {
        loadContent();
        // A surgery four days ago puts the discharge card at position 1, right after the date
        // header.
        enterSurgery(DateTime.now().minusDays(4));
        MainActivity activity = startMain();
        assertTrue(items(activity).get(1) instanceof PatientDischargeItem);

        card(activity, 1).findViewById(R.id.bt_confirm_discharge).performClick();
        idle();
        assertTrue(dataStore().isDischargeConfirmed());
        // The card is fetched again because, after the confirmation, position 1 holds the
        // post-surgery call card.
        View call = card(activity, 1);
        call.findViewById(R.id.checkbox_2).performClick();
        // checkbox_2 is the second of five entries, so only index 1 of the saved list is true.
        assertEquals(Arrays.asList(false, true, false, false, false), dataStore().getPostSurgeryChecklist());
        call.findViewById(R.id.bt_call_doctor).performClick();
        assertEquals(Intent.ACTION_DIAL, nextStartedActivity().getAction());

        // A discharge date 14 days back makes the next launch show the survey card at position 1
        // instead of the call card.
        dataStore().setDischargeDate(DateTime.now().minusDays(14));
        MainActivity later = startMain();
        card(later, 1).findViewById(R.id.bt_take_survey).performClick();
        assertTrue(dataStore().isSurveyTaken());
        assertEquals(WebActivity.class.getName(), startedClass(nextStartedActivity()));
    }

    /**
     * Five days before surgery "Walk Every Day", with a checklist of two, is one of the milestones.
     */
    private static MainActivity startFiveDaysBeforeSurgery() throws Exception {
        loadContent();
        // Five days ahead falls on a day whose shown milestones include Walk Every Day.
        enterSurgery(DateTime.now().plusDays(5));
        return startMain();
    }

    @Test
    public void finishedChecklistIsSavedAndCompletesTheMilestone() throws Exception {
        MainActivity activity = startFiveDaysBeforeSurgery();
        int position = positionOf(activity, "Walk Every Day");
        SurgeryMilestone milestone = (SurgeryMilestone) items(activity).get(position);
        View card = card(activity, position);

        ((AnchoredCheckbox) card.findViewById(0)).performClick();
        // After one of the two boxes is checked, the stored list records it, but the milestone is
        // not complete, so no congratulations item closes the list.
        assertEquals(Arrays.asList(true, false), stored(milestone).checklistIsChecked);
        assertFalse(items(activity).get(items(activity).size() - 1) instanceof CongratsItem);

        ((AnchoredCheckbox) card.findViewById(1)).performClick();
        // Once both boxes are checked, the milestone is complete. The stored reminder flag is off,
        // Remind Me is disabled, a congratulations item is appended and a Milestone Completed
        // event is sent.
        SurgeryMilestone saved = stored(milestone);
        assertEquals(Arrays.asList(true, true), saved.checklistIsChecked);
        assertFalse(saved.isReminderSet);
        assertFalse(card.findViewById(R.id.bt_remind_me).isEnabled());
        assertTrue(items(activity).get(items(activity).size() - 1) instanceof CongratsItem);
        waitForHit("ec=Milestones", "ea=Milestone Completed");

        // Reloaded, the boxes show what was saved.
        MainActivity again = startMain();
        // Position is looked up again because the new activity builds its own list from the
        // database.
        View reloaded = card(again, positionOf(again, "Walk Every Day"));
        assertTrue(((AnchoredCheckbox) reloaded.findViewById(1)).isChecked());
        assertFalse(reloaded.findViewById(R.id.bt_remind_me).isEnabled());
    }

    /**
     * Opens the reminder picker found by its tag, chooses the 30-minute option and confirms it.
     * The final idle lets the alarm and the snackbar appear before the caller checks them.
     */
    private static void remindIn30Minutes(MainActivity activity, View card) {
        card.findViewById(R.id.bt_remind_me).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ((DialogFragment) activity.getFragmentManager()
                .findFragmentByTag("Reminder Picker")).getDialog();
        picker.findViewById(R.id.cb_30_min).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Reads the text of the snackbar the activity is showing, using the design library's view id.
     */
    private static String snackbarText(MainActivity activity) {
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void remindMeSchedulesAReminderThatCanBeCancelled() throws Exception {
        MainActivity activity = startFiveDaysBeforeSurgery();
        int position = positionOf(activity, "Walk Every Day");
        SurgeryMilestone milestone = (SurgeryMilestone) items(activity).get(position);
        View card = card(activity, position);

        remindIn30Minutes(activity, card);
        // The first alarm is taken to be the reminder. Cancelling it below is expected to leave no
        // alarms, so it must be the only one.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        assertEquals(NotificationScheduler.NOTIFICATION_TYPE_REMINDER, shadowOf(alarm.operation).getSavedIntent().getType());
        // The gap to the trigger time is converted to minutes and rounded. For example, 1,799,950
        // ms is 29.999 minutes, which rounds to 30, so time that passes during the test does not
        // break the check.
        assertEquals(30, Math.round((alarm.triggerAtTime - System.currentTimeMillis()) / 60000.0));
        assertEquals("We will remind you in 30 minutes.", snackbarText(activity));
        assertTrue(stored(milestone).isReminderSet);
        assertEquals(View.VISIBLE, card.findViewById(R.id.bt_cancel_reminder).getVisibility());

        // Cancelling removes the alarm, clears the stored flag and enables Remind Me again, which
        // the next three assertions check.
        card.findViewById(R.id.bt_cancel_reminder).performClick();
        assertTrue(alarms().isEmpty());
        assertFalse(stored(milestone).isReminderSet);
        assertTrue(card.findViewById(R.id.bt_remind_me).isEnabled());

        card.findViewById(R.id.bt_learn_more).performClick();
        idle();
        // Learn More shows the milestone's own detailed text in the same Detailed Info dialog used
        // by the learning card.
        assertEquals(milestone.detailedInfo, dialogMessage(activity, "Detailed Info"));
    }

    @Test
    public void remindMeWithNotificationsBlockedOffersTheSettings() throws Exception {
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are blocked before launch, so the reminder attempt below fails and no
        // alarm is set.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity activity = startFiveDaysBeforeSurgery();
        View card = card(activity, positionOf(activity, "Walk Every Day"));

        remindIn30Minutes(activity, card);
        assertEquals(activity.getString(R.string.reminder_disabled_error), snackbarText(activity));
        assertTrue(alarms().isEmpty());
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        // The snackbar's action opens this app's details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStartedActivity().getAction());
    }
}
