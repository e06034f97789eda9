/*
 * Renders the hospital-directions card in the surgery list. handlesViewType claims positions
 * holding a HospitalDirectionsItem, onCreateViewHolder inflates the row, and onBindViewHolder
 * wires its button. A click logs an analytics event and opens maps at an address stored in string
 * resources.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewHolder;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.HospitalDirectionsItem;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;
import edu.virginia.healthsystem.eras.android.util.NavUtils;

import java.util.List;

public class HospitalDirectionsViewTypeHandler extends BaseViewTypeHandler<Viewable> {

    private LayoutInflater mLayoutInflater;

    public HospitalDirectionsViewTypeHandler(Activity context, int viewType) {
        super(viewType);
        mLayoutInflater = context.getLayoutInflater();
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems, int position) {
        // This class test routes HospitalDirectionsItem positions here.
        return listItems.get(position) instanceof HospitalDirectionsItem;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The row is not attached to the parent; RecyclerView attaches it itself.
        return new HospitalDirectionsViewHolder(mLayoutInflater.inflate(R.layout.item_hospital_directions, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Both casts hold only for positions this handler claimed and holders it created.
        HospitalDirectionsItem item = (HospitalDirectionsItem) items.get(position);
        HospitalDirectionsViewHolder holder = (HospitalDirectionsViewHolder) viewHolder;
        holder.setContent(item);
    }

    static class HospitalDirectionsViewHolder extends BaseViewHolder<HospitalDirectionsItem> {

        @Bind(R.id.bt_hospital_directions) Button btHospitalDirections;

        public HospitalDirectionsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setContent(HospitalDirectionsItem content) {
            btHospitalDirections.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event label is fixed, so every tap on this button logs the same event.
                    AnalyticsManager.getInstance(itemView.getContext())
                            .trackEvent(
                                    AnalyticsUtil.CATEGORY_RESOURCES,
                                    AnalyticsUtil.ACTION_MAP,
                                    "Clinic"
                            );
                    // The cast requires the row's context to be an Activity; the rows are inflated
                    // with the inflater taken from the activity passed to the constructor.
                    NavUtils.toMaps(
                            (Activity) itemView.getContext(),
                            itemView.getContext().getString(R.string.hospital_directions_address)
                    );
                }
            });
        }
    }
}
