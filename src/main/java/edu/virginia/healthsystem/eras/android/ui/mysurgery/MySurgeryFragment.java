/*
 * Shows the user's surgery details as a vertical list of cards. onCreate injects the DataStore and
 * reads the requested scroll position from the arguments. After the view exists, initMySurgery
 * reads stored surgery data, builds the card items, hands them to MySurgeryAdapter and scrolls to
 * the position. Injection must come before the view is created, because initMySurgery reads
 * mDataStore.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.Doctor;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.MySurgeryAdapter;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.DoctorItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.HospitalDirectionsItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.MyChartItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.ParkingDirectionsItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.SurgeryChecklistItem;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.UpcomingSurgeryItem;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class MySurgeryFragment extends BaseFragment {

    /**
     * Storing the position in the arguments bundle lets it survive fragment recreation.
     */
    public static MySurgeryFragment newInstance(int scrollToPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt(MySurgeryActivity.KEY_SURGERY_REMINDER, scrollToPosition);
        MySurgeryFragment mySurgeryFragment = new MySurgeryFragment();
        mySurgeryFragment.setArguments(bundle);
        return mySurgeryFragment;
    }

    @Inject DataStore mDataStore;

    @Bind(R.id.rv_my_surgery) RecyclerView mRecyclerView;

    /**
     * This is an index into the item list built below, so the card it lands on depends on stored
     * state. With a surgery entered, index 3 is the checklist; without one, the checklist is index
     * 1 and index 3 is hospital directions.
     */
    private int mScrollToPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mDataStore; every later read in initMySurgery depends on this call.
        Dagger.mainComponent(getActivity()).inject(this);

        // Without arguments the field keeps its default of 0, the top of the list.
        if (getArguments() != null) {
            mScrollToPosition = getArguments().getInt(MySurgeryActivity.KEY_SURGERY_REMINDER);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_my_surgery;
    }

    @Override
    protected String getScreenName() {
        return AnalyticsUtil.SCREEN_MY_SURGERY;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreate because it needs mRecyclerView, which exists only once
        // the view is created.
        initMySurgery();
    }

    private void initMySurgery() {
        List<Viewable> mySurgeryItems = new ArrayList<>();

        // The upcoming-surgery and doctor cards appear only once a surgery is entered. The other
        // four cards are always added, in this order.
        if (mDataStore.isSurgeryEntered()) {
            DateTime surgeryDate = mDataStore.getSurgeryDateTime();
            mySurgeryItems.add(new UpcomingSurgeryItem(
                    surgeryDate
            ));

            Doctor doctor = mDataStore.getDoctor();
            mySurgeryItems.add(new DoctorItem(
                    doctor
            ));
        }

        mySurgeryItems.add(new MyChartItem());

        List<Boolean> checklist = mDataStore.getSurgeryChecklist();
        mySurgeryItems.add(new SurgeryChecklistItem(
                checklist
        ));

        mySurgeryItems.add(new ParkingDirectionsItem());
        mySurgeryItems.add(new HospitalDirectionsItem());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MySurgeryAdapter adapter = new MySurgeryAdapter(
                getActivity(),
                mySurgeryItems
        );
        mRecyclerView.setAdapter(adapter);
        // Jumps straight to the card without animating; the adapter must be set first so the
        // position refers to its items.
        mRecyclerView.scrollToPosition(mScrollToPosition);
    }
}
