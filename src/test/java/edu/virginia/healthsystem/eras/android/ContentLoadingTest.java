/*
 * Checks how the first run loads content from the local content server into the database, and how
 * the content-updating dialog recovers when that load cannot happen. Each test starts with a fresh
 * component, and setUpProcess restarts the server before every test, so stopping it here affects
 * only the test that does so. The helpers read the shown list through AppTestCase.
 * pressOkOnContentUpdating and waitFor poll the main looper until the dialog or the list adapter
 * appears.
 */
package edu.virginia.healthsystem.eras.android;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.net.ConnectivityManager;

import edu.virginia.healthsystem.eras.android.persistence.database.entity.Doctor;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.DoctorTableMeta;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A first run loads the milestones from the content server and stores them with the
 * preloaded doctors; offline or after a failed load the content-updating dialog offers to fetch
 * again; later runs build the list from the database alone.
 */
public class ContentLoadingTest extends AppTestCase {

    /**
     * Counts only the milestone items, so the date headers and learning cards the adapter also
     * holds do not change the totals asserted below.
     */
    private static int milestonesShown(MainActivity activity) {
        int count = 0;
        for (Viewable item : items(activity)) {
            if (item instanceof SurgeryMilestone) count++;
        }
        return count;
    }

    /**
     * The dialog is looked up on the framework fragment manager by its tag. Pressing OK starts the
     * fetch again, and the list counts as built once its adapter is set.
     */
    private static void pressOkOnContentUpdating(final MainActivity activity) throws Exception {
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("Content Updating") != null);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("Content Updating");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list(activity).getAdapter() != null);
    }

    @Test
    public void firstRunStoresServerMilestonesAndDoctorsThenBuildsTheList() throws Exception {
        // startMain returns only once the list adapter exists, and by then the first-run load has
        // finished.
        MainActivity activity = startMain();

        assertTrue(dataStore().isLoadContentComplete());
        List<SurgeryMilestone> stored = database().get().listOfObjects(SurgeryMilestone.class)
                .withQuery(SurgeryMilestoneTableMeta.QUERY_ALL).prepare().executeAsBlocking();
        // The server's full set of milestones is stored, including those not shown, and the
        // doctors are stored with them.
        assertEquals(18, stored.size());
        List<Doctor> doctors = database().get().listOfObjects(Doctor.class)
                .withQuery(DoctorTableMeta.QUERY_ALL).prepare().executeAsBlocking();
        assertEquals(3, doctors.size());
        // Without a surgery the list holds the active General milestones: 13 of the 18.
        assertEquals(13, milestonesShown(activity));
    }

    @Test
    public void offlineFirstRunOffersToFetchAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The current network is saved first so that it can be restored before OK is pressed.
        // Otherwise the fetch it starts would also find no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The activity is built without startMain, because startMain's wait for the list would
        // have to end before the dialog is answered.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        shadowOf(connectivity).setActiveNetworkInfo(network);
        pressOkOnContentUpdating(activity);
        assertEquals(13, milestonesShown(activity));
    }

    @Test
    public void failedLoadOffersToFetchAgain() throws Exception {
        // startContentServer keeps the port it first chose, so the restart below listens on the
        // address the app has already read.
        stopContentServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> controller.get().getFragmentManager().findFragmentByTag("Content Updating") != null);

        startContentServer();
        // Rotated, the dialog's OK still fetches again.
        pressOkOnContentUpdating(controller.recreate().get());
        // After the rotation, the stored flag shows that the refetch finished, whichever activity
        // instance shows the list.
        assertTrue(dataStore().isLoadContentComplete());
    }

    @Test
    public void laterRunBuildsTheListFromTheDatabaseAlone() throws Exception {
        loadContent();
        // With the server stopped after content has loaded once, a shown list can only come from
        // the database.
        stopContentServer();

        assertEquals(13, milestonesShown(startMain()));
    }
}
