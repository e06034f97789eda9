/*
 * Checks the settings screens by opening each fragment in MainActivity through the shared open
 * helper and clicking its controls. Notification switches write flags to the data store and add or
 * remove the matching milestone alarms. Contact entries, found by walking the view tree, start
 * dial, WebActivity or URL intents. Other information opens pages and dialogs, and its reset wipes
 * the store, database and alarms before returning to the splash screen, which then routes to the
 * tutorial.
 */
package edu.virginia.healthsystem.eras.android;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.Doctor;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.DoctorTableMeta;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.SplashActivity;
import edu.virginia.healthsystem.eras.android.ui.onboarding.TutorialActivity;
import edu.virginia.healthsystem.eras.android.ui.settings.ContactInfoFragment;
import edu.virginia.healthsystem.eras.android.ui.settings.NotificationSettingsFragment;
import edu.virginia.healthsystem.eras.android.ui.settings.OtherInformationFragment;
import edu.virginia.healthsystem.eras.android.ui.web.WebActivity;
import edu.virginia.healthsystem.eras.android.ui.widget.CardViewItemWithSwitch;
import edu.virginia.healthsystem.eras.android.ui.widget.CardViewItemWithText;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notification settings, contact info and resources, and other information with the reset.
 */
public class SettingsTest extends AppTestCase {

    /**
     * Loads content and enters a surgery three weeks ahead before the activity starts, so
     * milestones exist for the scheduler to set alarms on.
     */
    private static MainActivity startMainWithSurgery() throws Exception {
        loadContent();
        enterSurgery(DateTime.now().plusWeeks(3).withTime(10, 30, 0, 0));
        return startMain();
    }

    @Test
    public void notificationSwitchesAreSavedAndRescheduleOrCancelTheirCategory() throws Exception {
        View view = open(startMainWithSurgery(), new NotificationSettingsFragment());
        CardViewItemWithSwitch medications = (CardViewItemWithSwitch) view.findViewById(R.id.notification_settings_medications);
        // Medications notifications start enabled, so the first click turns them off.
        assertTrue(medications.isChecked());

        medications.performClick();
        assertFalse(dataStore().isMedicationsEnabled());
        // Switching back on stores the flag and schedules the medications milestones again.
        medications.performClick();
        assertTrue(dataStore().isMedicationsEnabled());
        assertTrue(milestoneTypesWithAlarms().contains("Medications"));

        medications.performClick();
        // Switching off cancels only the medications alarms, and the diet alarms stay.
        assertFalse(milestoneTypesWithAlarms().contains("Medications"));
        assertTrue(milestoneTypesWithAlarms().contains("Diet"));
        waitForHit("t=event", "ec=Settings", "ea=Medications Notifications Off");
    }

    @Test
    public void blockedNotificationsAreShownInASnackbar() throws Exception {
        // The shadow notification manager reports notifications as blocked before the activity
        // starts.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity activity = startMain();
        open(activity, new NotificationSettingsFragment());

        TextView snackbar = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        // Opening notification settings then shows the blocked-notifications message in the
        // snackbar's text view.
        assertEquals(activity.getString(R.string.notification_disabled_error), snackbar.getText().toString());
    }

    /**
     * Walks the tree depth-first in child order, so list indexes follow layout order. A
     * CardViewItemWithText is collected without descending into its own children.
     */
    private static void collectEntries(View view, List<CardViewItemWithText> entries) {
        if (view instanceof CardViewItemWithText) {
            entries.add((CardViewItemWithText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectEntries(((ViewGroup) view).getChildAt(i), entries);
            }
        }
    }

    @Test
    public void contactEntriesDialOpenTheirPageOrGoToMyChart() throws Exception {
        MainActivity activity = startMain();
        List<CardViewItemWithText> entries = new ArrayList<>();
        collectEntries(open(activity, new ContactInfoFragment()), entries);

        // Entry 0 is the surgery clinic. Clicking it starts a tel URI with the clinic number and
        // records a Contact/Phone event labelled Surgery Clinic.
        entries.get(0).performClick();
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.fromParts("tel", activity.getString(R.string.contact_surgery_clinic_number), null), dial.getData());
        waitForHit("t=event", "ec=Contact", "ea=Phone", "el=Surgery Clinic");

        // Entry 2 opens its page in WebActivity with the URL passed as an extra; entry 1 is not
        // exercised here.
        entries.get(2).performClick();
        Intent page = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), startedClass(page));
        assertEquals(activity.getString(R.string.health_system_web_resources_url_1), page.getStringExtra(WebActivity.KEY_WEB_URL));

        // Entry 3 starts the second web-resources URL directly as intent data and records a
        // Resources event.
        entries.get(3).performClick();
        assertEquals(activity.getString(R.string.health_system_web_resources_url_2), nextStartedActivity().getDataString());
        waitForHit("t=event", "ec=Resources", "ea=MyChart");

        // An entry with neither a number nor a link does nothing when tapped.
        entries.get(0).setText(activity.getString(R.string.contact_surgery_clinic), "");
        // Earlier asserts already took every started intent, so a null from nextStartedActivity
        // means this click started nothing.
        entries.get(0).performClick();
        assertNull(nextStartedActivity());
    }

    @Test
    public void otherInformationOpensThePolicyTermsCopyrightAndAttribution() throws Exception {
        MainActivity activity = startMain();
        View view = open(activity, new OtherInformationFragment());

        view.findViewById(R.id.bt_privacy_policy).performClick();
        // The privacy policy opens in WebActivity, and its address is read from the URL extra.
        assertEquals("https://hospital.example/privacy-policy", nextStartedActivity().getStringExtra(WebActivity.KEY_WEB_URL));
        // The buttons take one click a frame, so the looper runs between them.
        idle();
        view.findViewById(R.id.bt_terms_of_service).performClick();
        idle();
        view.findViewById(R.id.bt_copyright).performClick();
        idle();
        for (String tag : new String[] {"Terms of Service", "Copyright"}) {
            assertTrue(((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog().isShowing());
        }
        view.findViewById(R.id.wt_attribution).performClick();
        // The attribution link is started as intent data, not through WebActivity.
        assertEquals("https://www.studio.example", nextStartedActivity().getDataString());
    }

    @Test
    public void resetClearsAllDataAndAlarmsAndStartsOver() throws Exception {
        MainActivity activity = startMainWithSurgery();
        // Alarms are scheduled first and checked to be non-empty, so the later emptiness check
        // proves that the reset cancelled them.
        new NotificationScheduler(app(), dataStore(), database()).scheduleAll();
        assertFalse(alarms().isEmpty());
        View view = open(activity, new OtherInformationFragment());

        view.findViewById(R.id.bt_reset).performClick();
        // The reset asks for confirmation. Pressing the positive button of the latest alert runs
        // it, and idle lets its queued work finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // The reset clears both stored flags and leaves the milestone and doctor tables empty.
        assertFalse(dataStore().isSurgeryEntered());
        assertFalse(dataStore().isLoadContentComplete());
        StorIOSQLite db = database();
        assertTrue(db.get().listOfObjects(SurgeryMilestone.class).withQuery(SurgeryMilestoneTableMeta.QUERY_ALL).prepare().executeAsBlocking().isEmpty());
        assertTrue(db.get().listOfObjects(Doctor.class).withQuery(DoctorTableMeta.QUERY_ALL).prepare().executeAsBlocking().isEmpty());
        assertTrue(alarms().isEmpty());
        // The activity finishes and starts the splash screen. A splash built on the cleared state
        // then sends the user to the tutorial, as on a first run.
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), startedClass(nextStartedActivity()));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(TutorialActivity.class.getName(), startedClass(nextStartedActivity()));
    }
}
