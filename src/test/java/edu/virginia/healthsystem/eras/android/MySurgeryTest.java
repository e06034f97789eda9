/*
 * Drives the surgery screen under Robolectric. startMySurgery stores a surgery three weeks ahead
 * and builds the activity, and each test then reaches into its recycler cards through the shared
 * card and items helpers. The first test checks the card order and that the card buttons start
 * dial, web-page, URL and geo intents. The second follows the eight-item checklist from the stored
 * list, through the reminder picker, to the alarm, which completing the list takes away again.
 */
package edu.virginia.healthsystem.eras.android;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DoctorsUtil;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.Doctor;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.MySurgeryActivity;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.DoctorItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.HospitalDirectionsItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.MyChartItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.ParkingDirectionsItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.SurgeryChecklistItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.UpcomingSurgeryItem;
import edu.virginia.healthsystem.eras.android.ui.web.WebActivity;
import edu.virginia.healthsystem.eras.android.ui.widget.AnchoredCheckbox;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My Surgery screen with its surgery, doctor, MyChart, checklist and directions cards.
 */
public class MySurgeryTest extends AppTestCase {

    /**
     * The surgery is entered before the activity is built because the cards are made at setup;
     * idle then lets queued main-looper work finish so the cards exist when the tests look them
     * up.
     */
    private static MySurgeryActivity startMySurgery() {
        enterSurgery(DateTime.now().plusWeeks(3).withTime(10, 30, 0, 0));
        MySurgeryActivity activity = Robolectric.buildActivity(MySurgeryActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void cardsCallTheDoctorOpenTheProfileMyChartAndMaps() {
        MySurgeryActivity activity = startMySurgery();
        // Card order is fixed: 0 surgery, 1 doctor, 2 the bt_visit_mychart card, 3 checklist, 4
        // parking, 5 hospital directions. Every card(activity, n) call below depends on these
        // positions.
        assertEquals(Arrays.<Class<?>>asList(UpcomingSurgeryItem.class, DoctorItem.class, MyChartItem.class,
                        SurgeryChecklistItem.class, ParkingDirectionsItem.class, HospitalDirectionsItem.class),
                Arrays.asList(items(activity).get(0).getClass(), items(activity).get(1).getClass(),
                        items(activity).get(2).getClass(), items(activity).get(3).getClass(),
                        items(activity).get(4).getClass(), items(activity).get(5).getClass()));
        assertTrue(((TextView) card(activity, 0).findViewById(R.id.tv_surgery_time)).getText().toString().endsWith(" EST"));

        // The doctor shown is the one this DoctorsUtil constant selects, so the name, phone number
        // and profile link are all compared with that entity.
        Doctor doctor = DoctorsUtil.getDoctor(DoctorsUtil.Doctors.FRIEL);
        View doctorCard = card(activity, 1);
        assertEquals(doctor.name, ((TextView) doctorCard.findViewById(R.id.tv_doctor_name)).getText().toString());
        doctorCard.findViewById(R.id.bt_call_doctor).performClick();
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries a tel URI built from the doctor's number, so it opens the dialer
        // with the number filled in.
        assertEquals(Uri.fromParts("tel", doctor.phoneNumber, null), dial.getData());
        doctorCard.findViewById(R.id.tv_doctor_profile).performClick();
        Intent profile = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), startedClass(profile));
        assertEquals(doctor.profileUrl, profile.getStringExtra(WebActivity.KEY_WEB_URL));

        card(activity, 2).findViewById(R.id.bt_visit_mychart).performClick();
        // This button starts its URL directly as intent data rather than through WebActivity's URL
        // extra.
        assertEquals(activity.getString(R.string.health_system_web_resources_url_2), nextStartedActivity().getDataString());

        card(activity, 4).findViewById(R.id.bt_parking_directions).performClick();
        Intent maps = nextStartedActivity();
        assertEquals("geo", maps.getData().getScheme());
        // Only the tail of the geo URI is compared: it must end with the URL-encoded parking
        // address, so a space in the address appears as %20.
        assertTrue(maps.getDataString().endsWith(Uri.encode(activity.getString(R.string.parking_directions_address))));
    }

    @Test
    public void checklistIsSavedAndItsReminderScheduledUntilItIsComplete() {
        MySurgeryActivity activity = startMySurgery();
        View card = card(activity, 3);

        // Clicking the third box stores true at index 2 of the eight-entry list and leaves the
        // other entries false.
        card.findViewById(R.id.checkbox_3).performClick();
        assertEquals(Arrays.asList(false, false, true, false, false, false, false, false), dataStore().getSurgeryChecklist());

        card.findViewById(R.id.bt_remind_me).performClick();
        idle();
        // The picker lives in the platform fragment manager under the tag "Reminder Picker"; the
        // idle before this lets the dialog fragment commit so the lookup finds it.
        AlertDialog picker = (AlertDialog) ((DialogFragment) activity.getFragmentManager()
                .findFragmentByTag("Reminder Picker")).getDialog();
        picker.findViewById(R.id.cb_1_hr).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(dataStore().isSurgeryChecklistReminderSet());
        // Here alarms().get(0) is the only alarm, and its saved intent is typed as the checklist
        // notification.
        assertEquals(NotificationScheduler.NOTIFICATION_TYPE_SURGERY_CHECKLIST,
                shadowOf(alarms().get(0).operation).getSavedIntent().getType());

        // Ticking the remaining seven boxes completes all eight. Completion clears the reminder
        // flag, cancels its alarm and disables the remind button, and the assertions below check
        // all three.
        for (int id : new int[] {R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_4, R.id.checkbox_5,
                R.id.checkbox_6, R.id.checkbox_7, R.id.checkbox_8}) {
            ((AnchoredCheckbox) card.findViewById(id)).performClick();
        }
        assertFalse(dataStore().isSurgeryChecklistReminderSet());
        assertTrue(alarms().isEmpty());
        assertFalse(card.findViewById(R.id.bt_remind_me).isEnabled());

        // Reopened, the finished checklist still offers no reminder.
        assertFalse(card(startMySurgery(), 3).findViewById(R.id.bt_remind_me).isEnabled());
    }
}
