/*
 * Drives the surgery list with one view-type handler per kind of card. The constructor registers
 * six handlers with the view-type manager inherited from ListViewTypeAdapter, each with its own
 * int view type, and then sets the items. A handler claims a position by checking the item's
 * class, as the doctor and hospital-directions handlers do. Adding a new card kind needs a new
 * constant, a handler and an item class.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler;

import android.app.Activity;

import edu.virginia.healthsystem.eras.android.ui.common.recycler.ListViewTypeAdapter;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.DoctorViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.HospitalDirectionsViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.MyChartViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.ParkingDirectionsViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.SurgeryChecklistViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers.UpcomingSurgeryViewTypeHandler;

import java.util.List;

public class MySurgeryAdapter extends ListViewTypeAdapter<Viewable> {

    /**
     * View type ids; each must be distinct because each identifies exactly one registered handler.
     */
    public static final int VIEW_TYPE_UPCOMING_SURGERY = 0;
    public static final int VIEW_TYPE_DOCTOR = 1;
    public static final int VIEW_TYPE_MYCHART = 2;
    public static final int VIEW_TYPE_SURGERY_CHECKLIST = 3;
    public static final int VIEW_TYPE_PARKING_DIRECTIONS = 4;
    public static final int VIEW_TYPE_HOSPITAL_DIRECTIONS = 5;

    public MySurgeryAdapter(Activity context, List<Viewable> items) {
        // Each handler gets the activity so it can inflate its own row layout.
        mViewTypeHandlerManager
                .addViewTypeHandler(new UpcomingSurgeryViewTypeHandler(context, VIEW_TYPE_UPCOMING_SURGERY))
                .addViewTypeHandler(new DoctorViewTypeHandler(context, VIEW_TYPE_DOCTOR))
                .addViewTypeHandler(new MyChartViewTypeHandler(context, VIEW_TYPE_MYCHART))
                .addViewTypeHandler(new SurgeryChecklistViewTypeHandler(context, VIEW_TYPE_SURGERY_CHECKLIST))
                .addViewTypeHandler(new ParkingDirectionsViewTypeHandler(context, VIEW_TYPE_PARKING_DIRECTIONS))
                .addViewTypeHandler(new HospitalDirectionsViewTypeHandler(context, VIEW_TYPE_HOSPITAL_DIRECTIONS));
        // The fragment's list is passed in directly and set only after every handler is
        // registered.
        setItems(items);
    }
}
