/*
 * Drives the Daily Updates list. The constructor registers one view-type handler per VIEW_TYPE
 * constant and then loads the items, and the handlers call back into the adapter through its two
 * listener interfaces. checkMilestonesComplete keeps a CongratsItem at the end of the list only
 * while no Completable item reports incomplete, and scrolls to it when it is added.
 * confirmDischarge records the discharge in the DataStore, swaps the discharge card for a
 * post-surgery call card in the same place, and drops a trailing congrats card. Both paths edit
 * the list from getListItems directly and then send the matching notify call.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler;

import android.app.Activity;

import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Completable;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.ListViewTypeAdapter;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.ScrollToPositionListener;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.CongratsViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.DateHeaderViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.LearnAppViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.LearnErasViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.PatientDischargeViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.PatientSatisfactionViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.PostSurgeryCallViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.SurgeryMilestoneLargeImageViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.SurgeryMilestoneSmallImageViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers.WelcomeViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.CongratsItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.PatientDischargeItem;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.PostSurgeryCallItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.DoctorViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.HospitalDirectionsViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.MyChartViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.ParkingDirectionsViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.SurgeryChecklistViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.UpcomingSurgeryViewTypeHandler;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Adapter for the Daily Updates RecyclerView
 */
public class DailyUpdatesAdapter extends ListViewTypeAdapter<Viewable> implements OnDailyTasksComplete, OnConfirmDischargeListener {

    /**
     * The sixteen ids run from 0 to 15 with no repeats, and the constructor pairs each one with
     * exactly one handler.
     */
    public static final int VIEW_TYPE_WELCOME = 0;
    public static final int VIEW_TYPE_LEARN_ERAS = 1;
    public static final int VIEW_TYPE_LEARN_APP = 2;
    public static final int VIEW_TYPE_DATE_HEADER = 3;
    public static final int VIEW_TYPE_SURGERY_MILESTONE_WITH_TEXT = 4;
    public static final int VIEW_TYPE_SURGERY_MILESTONE_WITHOUT_TEXT = 5;
    public static final int VIEW_TYPE_CONGRATS = 6;
    public static final int VIEW_TYPE_UPCOMING_SURGERY = 7;
    public static final int VIEW_TYPE_DOCTOR = 8;
    public static final int VIEW_TYPE_MYCHART = 9;
    public static final int VIEW_TYPE_SURGERY_CHECKLIST = 10;
    public static final int VIEW_TYPE_PARKING_DIRECTIONS = 11;
    public static final int VIEW_TYPE_HOSPITAL_DIRECTIONS = 12;
    public static final int VIEW_TYPE_PATIENT_DISCHARGE = 13;
    public static final int VIEW_TYPE_POST_SURGERY_CALL = 14;
    public static final int VIEW_TYPE_PATIENT_SATISFACTION = 15;

    /**
     * Asked to scroll to the newly appended congrats row.
     */
    private ScrollToPositionListener mScrollToPositionListener;
    /**
     * Supplies the surgery flag, the discharge state, the checklist and the doctor used when
     * building rows and when replacing the discharge card.
     */
    private DataStore mDataStore;

    public DailyUpdatesAdapter(Activity activity, List<Viewable> listItems, DataStore dataStore, ScrollToPositionListener scrollToPositionListener) {
        mScrollToPositionListener = scrollToPositionListener;
        mDataStore = dataStore;

        // Handlers given this receive the adapter itself as their callback, and reach
        // checkMilestonesComplete or confirmDischarge through the interfaces it implements.
        mViewTypeHandlerManager.addViewTypeHandler(new WelcomeViewTypeHandler(activity, VIEW_TYPE_WELCOME))
                .addViewTypeHandler(new LearnErasViewTypeHandler(activity, VIEW_TYPE_LEARN_ERAS))
                .addViewTypeHandler(new LearnAppViewTypeHandler(activity, VIEW_TYPE_LEARN_APP))
                .addViewTypeHandler(new DateHeaderViewTypeHandler(activity, VIEW_TYPE_DATE_HEADER))
                .addViewTypeHandler(new SurgeryMilestoneSmallImageViewTypeHandler(activity, VIEW_TYPE_SURGERY_MILESTONE_WITH_TEXT, this, mDataStore.isSurgeryEntered()))
                .addViewTypeHandler(new SurgeryMilestoneLargeImageViewTypeHandler(activity, VIEW_TYPE_SURGERY_MILESTONE_WITHOUT_TEXT, this, mDataStore.isSurgeryEntered()))
                .addViewTypeHandler(new CongratsViewTypeHandler(activity, VIEW_TYPE_CONGRATS, dataStore))
                .addViewTypeHandler(new UpcomingSurgeryViewTypeHandler(activity, VIEW_TYPE_UPCOMING_SURGERY))
                .addViewTypeHandler(new DoctorViewTypeHandler(activity, VIEW_TYPE_DOCTOR))
                .addViewTypeHandler(new MyChartViewTypeHandler(activity, VIEW_TYPE_MYCHART))
                .addViewTypeHandler(new SurgeryChecklistViewTypeHandler(activity, VIEW_TYPE_SURGERY_CHECKLIST, this))
                .addViewTypeHandler(new ParkingDirectionsViewTypeHandler(activity, VIEW_TYPE_PARKING_DIRECTIONS))
                .addViewTypeHandler(new HospitalDirectionsViewTypeHandler(activity, VIEW_TYPE_HOSPITAL_DIRECTIONS))
                .addViewTypeHandler(new PatientDischargeViewTypeHandler(activity, VIEW_TYPE_PATIENT_DISCHARGE, this))
                .addViewTypeHandler(new PostSurgeryCallViewTypeHandler(activity, VIEW_TYPE_POST_SURGERY_CALL))
                .addViewTypeHandler(new PatientSatisfactionViewTypeHandler(activity, VIEW_TYPE_PATIENT_SATISFACTION, dataStore, this));

        // Items are set only after every handler is registered.
        setItems(listItems);
    }

    /**
     * Scans the items in order and skips anything that is not Completable. The first incomplete
     * item removes the congrats row and ends the scan; if none is incomplete, the row is added. A
     * list with no Completable items therefore also gets the congrats row.
     */
    @Override
    public void checkMilestonesComplete() {
        List<Viewable> items = getListItems();

        for (Viewable item : items) {
            if (!(item instanceof Completable)) continue;

            Completable completable = (Completable) item;

            if (!completable.isComplete()) {
                removeCongratsItem();
                return;
            }
        }

        addCongratsItem();
    }

    /**
     * Appends the congrats row only when it is not already last, so repeated calls do not stack
     * copies. The list must be non-empty, since the last element is read.
     */
    private void addCongratsItem() {
        List<Viewable> items = getListItems();
        Viewable lastItem = items.get(items.size() - 1);

        if (!(lastItem instanceof CongratsItem)) {
            getListItems().add(new CongratsItem());
            // The new row's position is the last index after the add; for example, a size of 6
            // gives position 5, which is used for both the insert notice and the scroll.
            notifyItemInserted((getListItems().size() - 1));
            mScrollToPositionListener.scrollToPosition(getListItems().size() - 1);
        }
    }

    /**
     * Removes the congrats row only when it is the last item; a congrats row anywhere else is left
     * alone. The list must be non-empty.
     */
    private void removeCongratsItem() {
        List<Viewable> items = getListItems();
        Viewable lastItem = items.get(items.size() - 1);

        if (lastItem instanceof CongratsItem) {
            items.remove(items.size() - 1);
            // After removal the size equals the removed row's old index: with 5 items and the
            // congrats row at index 4, the size drops to 4 and position 4 is reported.
            notifyItemRemoved(items.size());
        }
    }

    /**
     * After the user confirms that they are discharged, replace the PatientDischargeItem with
     * a PostSurgeryCallItem and store the discharge in the DataStore.
     *
     * Also, remove the Congrats Item if it is the last item in the list.
     *
     * @param item the discharge item to replace
     */
    @Override
    public void confirmDischarge(PatientDischargeItem item) {
        mDataStore.setDischargeConfirmed(true);
        mDataStore.setDischargeDate(DateTime.now());

        List<Viewable> items = getListItems();
        // The item must be in the list, because otherwise indexOf returns -1 and the remove below
        // throws.
        int index = items.indexOf(item);

        items.remove(index);
        items.add(index, new PostSurgeryCallItem(mDataStore.getPostSurgeryChecklist(), mDataStore.getDoctor()));
        // Removing and then inserting at the same index keeps every other row in place, so a
        // single change notice for that position is enough.
        notifyItemChanged(index);
        removeCongratsItem();
    }
}
