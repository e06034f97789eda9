/*
 * Builds DailyUpdatesAdapter over a mutable copy of hand-made items and checks how
 * checkMilestonesComplete and confirmDischarge edit that list. The scroll listener records each
 * requested position in scrolledTo, so a test can check both the list and whether a scroll was
 * asked for. A running activity and the shared data store are passed in, and the discharge test
 * reads the store back after the adapter writes to it.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler;

import edu.virginia.healthsystem.eras.android.AppTestCase;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.DoctorsUtil;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.ScrollToPositionListener;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.CongratsItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.DateHeaderItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.LearnErasItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.PatientDischargeItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.PostSurgeryCallItem;
import edu.virginia.healthsystem.eras.android.ui.web.TestActivities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;

import static edu.virginia.healthsystem.eras.android.TestMilestones.general;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The congrats card follows the completion of the list's tasks, and confirming discharge swaps
 * the discharge card for the call card.
 */
public class DailyUpdatesAdapterTest extends AppTestCase {

    /**
     * Positions the adapter asked to scroll to, in call order; JUnit makes a new instance for each
     * test, so the list starts empty every time.
     */
    private final List<Integer> scrolledTo = new ArrayList<>();

    private DailyUpdatesAdapter adapter(Viewable... items) {
        ScrollToPositionListener listener = scrolledTo::add;
        // Copied into an ArrayList because the fixed-size Arrays.asList view could not take the
        // cards that the adapter adds and removes.
        return new DailyUpdatesAdapter(TestActivities.webActivity(), new ArrayList<>(Arrays.asList(items)),
                dataStore(), listener);
    }

    /**
     * An active General milestone with two checklist entries ticked by the given flags; (true,
     * true) counts as complete.
     */
    private static SurgeryMilestone checked(long id, Boolean... flags) {
        SurgeryMilestone milestone = general(id, true, 2, 1);
        milestone.checklist = Arrays.asList("a", "b");
        milestone.checklistIsChecked = Arrays.asList(flags);
        return milestone;
    }

    @Test
    public void allTasksCompleteAppendsOneCongratsCardAndScrollsToIt() {
        DailyUpdatesAdapter adapter = adapter(new DateHeaderItem(DateTime.now()), checked(1, true, true),
                new LearnErasItem());

        // A second call must change nothing: the list grows from 3 to 4 only once, with
        // CongratsItem at index 3 after LearnErasItem, and only one scroll to 3 is recorded. The
        // header and learn card do not block completion.
        adapter.checkMilestonesComplete();
        adapter.checkMilestonesComplete();

        List<Viewable> items = adapter.getListItems();
        assertEquals(4, items.size());
        assertTrue(items.get(3) instanceof CongratsItem);
        assertEquals(Arrays.asList(3), scrolledTo);
    }

    @Test
    public void anIncompleteTaskRemovesTheCongratsCard() {
        // m2 has an unticked entry, so the existing CongratsItem is removed, leaving 2 items, and
        // removal asks for no scroll.
        DailyUpdatesAdapter adapter = adapter(checked(1, true, true), checked(2, true, false), new CongratsItem());

        adapter.checkMilestonesComplete();

        assertEquals(2, adapter.getItemCount());
        assertFalse(adapter.getListItems().get(1) instanceof CongratsItem);
        assertTrue(scrolledTo.isEmpty());
    }

    @Test
    public void confirmingDischargeSwapsInCallCardStoresDischargeAndDropsCongrats() {
        DataStore store = dataStore();
        store.setDoctor(DoctorsUtil.getDoctor(DoctorsUtil.Doctors.FRIEL));
        // These flags must reach the new call card's checklist unchanged.
        store.setPostSurgeryChecklist(Arrays.asList(true, false));
        PatientDischargeItem discharge = new PatientDischargeItem();
        SurgeryMilestone milestone = checked(1, true, true);
        DailyUpdatesAdapter adapter = adapter(new DateHeaderItem(DateTime.now()), discharge, milestone,
                new CongratsItem());
        // Taken before the call, to bound the discharge date that the adapter stores.
        long before = System.currentTimeMillis();

        // The discharge card at index 1 is replaced in place by a call card, and CongratsItem is
        // dropped even though the only milestone is complete, so 4 items become 3.
        adapter.confirmDischarge(discharge);

        List<Viewable> items = adapter.getListItems();
        assertEquals(3, items.size());
        PostSurgeryCallItem call = (PostSurgeryCallItem) items.get(1);
        assertEquals(DoctorsUtil.getDoctor(DoctorsUtil.Doctors.FRIEL).name, call.doctor.name);
        assertEquals(Arrays.asList(true, false), call.checklist);
        assertSame(milestone, items.get(2));
        assertTrue(store.isDischargeConfirmed());
        assertNotNull(store.getDischargeDate());
        // The stored discharge date may be at most one second earlier than the time taken before
        // the call.
        assertTrue(store.getDischargeDate().getMillis() >= before - 1000);
    }
}
