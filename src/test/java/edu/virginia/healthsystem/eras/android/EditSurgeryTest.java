/*
 * Checks the surgery entry screen: choosing a doctor, date and time, setting switches, and saving.
 * It then checks how the answer to the Push dialog decides which alarms are scheduled, and that
 * editing a stored surgery changes only its date and time. saveNewSurgery fills in and saves the
 * form, and answerPush answers the dialog that appears after saving. Before each test, loadContent
 * runs, because the alarms set after saving are counted and examined.
 */
package edu.virginia.healthsystem.eras.android;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.view.View;
import android.widget.Spinner;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialog;

import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.DoctorsUtil;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.editsurgery.EditSurgeryFragment;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering a surgery (doctor, date and time pickers, switches), saving it with or without
 * push notifications, and changing the date of a stored surgery.
 */
public class EditSurgeryTest extends AppTestCase {

    /**
     * The month is converted from Joda's 1-based numbering to the 0-based month the picker takes.
     * For example, March is 3 in Joda and 2 here. Done is then pressed so the picker hands the
     * date to the fragment.
     */
    private static void pickDate(MainActivity activity, View view, DateTime date) {
        view.findViewById(R.id.edit_surgery_date).performClick();
        idle();
        CalendarDatePickerDialog picker = (CalendarDatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Calendar");
        picker.onDayOfMonthSelected(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        picker.getView().findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
        idle();
    }

    private static void saveNewSurgery(MainActivity activity, DateTime date) {
        // The spinner position, date, default clock time and the ostomy switch make up the whole
        // form, and the save button is expected to be enabled only once they are set.
        View view = open(activity, new EditSurgeryFragment());
        ((Spinner) view.findViewById(R.id.spinner_card_item)).setSelection(2);
        idle();
        pickDate(activity, view, date);
        view.findViewById(R.id.edit_surgery_time).performClick();
        idle();
        activity.getSupportFragmentManager().findFragmentByTag("Clock").getView()
                .findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
        view.findViewById(R.id.edit_surgery_ostomy).performClick();
        assertTrue(view.findViewById(R.id.bt_save).isEnabled());

        view.findViewById(R.id.bt_save).performClick();
        idle();
    }

    /**
     * The Push dialog is a framework dialog fragment shown after saving, and the button constant
     * chooses the answer.
     */
    private static void answerPush(MainActivity activity, int pushButton) {
        DialogFragment push = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Push");
        ((AlertDialog) push.getDialog()).getButton(pushButton).performClick();
        idle();
    }

    @Test
    public void newSurgeryIsSavedAndAllowingNotificationsSchedulesThem() throws Exception {
        loadContent();
        DateTime date = DateTime.now().plusWeeks(3);
        MainActivity activity = startMain();
        saveNewSurgery(activity, date);
        answerPush(activity, AlertDialog.BUTTON_POSITIVE);

        DataStore store = dataStore();
        assertTrue(store.isSurgeryEntered());
        // Spinner position 2 in saveNewSurgery is expected to select this doctor.
        assertEquals(DoctorsUtil.getDoctor(DoctorsUtil.Doctors.FRIEL).name, store.getDoctor().name);
        assertEquals(date.toLocalDate(), store.getSurgeryDateTime().toLocalDate());
        assertTrue(store.isOstomyEnabled());
        // Only the ostomy switch was toggled, so bowel prep keeps its default of off.
        assertFalse(store.isBowelPrepEnabled());
        // Among the alarms, at least one must carry the confirm-surgery type, and more than ten
        // must be set in all.
        boolean confirmPrompt = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            confirmPrompt |= NotificationScheduler.NOTIFICATION_TYPE_CONFIRM_SURGERY
                    .equals(shadowOf(alarm.operation).getSavedIntent().getType());
        }
        assertTrue(confirmPrompt);
        assertTrue(alarms().size() > 10);
    }

    @Test
    public void disallowingNotificationsCancelsThem() throws Exception {
        loadContent();
        MainActivity activity = startMain();
        saveNewSurgery(activity, DateTime.now().plusWeeks(3));
        answerPush(activity, AlertDialog.BUTTON_NEGATIVE);

        assertTrue(dataStore().isSurgeryEntered());
        // Declining the Push dialog still saves the surgery, but it turns off medications and
        // leaves no alarms.
        assertFalse(dataStore().isMedicationsEnabled());
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void pushAnswerGivenAfterRotationStillSchedules() throws Exception {
        loadContent();
        // A controller is kept so that the activity can be recreated between saving and answering.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> list(controller.get()).getAdapter() != null);
        saveNewSurgery(controller.get(), DateTime.now().plusWeeks(3));

        // The Push dialog is answered on the recreated activity, and alarms are still expected to
        // be scheduled.
        answerPush(controller.recreate().get(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(alarms().isEmpty());
    }

    @Test
    public void storedSurgeryOnlyChangesDateAndTimeAndSaveReschedules() throws Exception {
        loadContent();
        // The fixed time of 10:30 shows that picking a new day keeps the stored time of day.
        DateTime date = DateTime.now().plusWeeks(3).withTime(10, 30, 0, 0);
        enterSurgery(date);
        MainActivity activity = startMain();
        View view = open(activity, new EditSurgeryFragment());

        // For a stored surgery, the doctor and ostomy controls are disabled, while the date stays
        // editable.
        assertFalse(view.findViewById(R.id.edit_surgery_doctor).isEnabled());
        assertFalse(view.findViewById(R.id.edit_surgery_ostomy).isEnabled());
        assertTrue(view.findViewById(R.id.edit_surgery_date).isEnabled());
        DateTime later = date.plusDays(2);
        pickDate(activity, view, later);
        view.findViewById(R.id.bt_save).performClick();

        assertEquals(later, dataStore().getSurgeryDateTime());
        // The expected prompt is the evening before surgery. For example, a surgery on a Friday at
        // 10:30 gives an alarm on Thursday at 18:00, so this alarm shows the schedule followed the
        // new date.
        DateTime prompt = later.minusDays(1).withTime(18, 0, 0, 0);
        boolean moved = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            moved |= alarm.triggerAtTime == prompt.getMillis();
        }
        assertTrue(moved);
    }
}
