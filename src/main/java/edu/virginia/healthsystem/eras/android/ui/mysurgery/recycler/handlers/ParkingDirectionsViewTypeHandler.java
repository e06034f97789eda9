/*
 * Supplies the list row for a ParkingDirectionsItem in a RecyclerView of mixed item types.
 * handlesViewType picks positions whose item is a ParkingDirectionsItem, onCreateViewHolder
 * inflates the row with the inflater taken from the Activity at construction, and onBindViewHolder
 * passes the item to the holder. The holder's button records an analytics event and then opens a
 * maps view for the parking address kept in a string resource.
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
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.ParkingDirectionsItem;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;
import edu.virginia.healthsystem.eras.android.util.NavUtils;

import java.util.List;

public class ParkingDirectionsViewTypeHandler extends BaseViewTypeHandler<Viewable> {

    private LayoutInflater mLayoutInflater;

    public ParkingDirectionsViewTypeHandler(Activity context, int viewType) {
        super(viewType);
        mLayoutInflater = context.getLayoutInflater();
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems,
                                   int position) {
        // Null entries fail instanceof and so are never claimed; an out-of-range position throws
        // from get.
        return listItems.get(position) instanceof ParkingDirectionsItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The row is inflated against parent for its layout params but not attached, since the
        // RecyclerView attaches it.
        return new ParkingDirectionsViewHolder(mLayoutInflater.inflate(R.layout.item_parking_directions,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position,
                                 @NonNull RecyclerView.ViewHolder viewHolder) {
        // These casts hold only when handlesViewType accepted the position; otherwise they throw
        // ClassCastException.
        ParkingDirectionsItem item = (ParkingDirectionsItem) items.get(position);
        ParkingDirectionsViewHolder holder = (ParkingDirectionsViewHolder) viewHolder;
        holder.setContent(item);
    }

    static class ParkingDirectionsViewHolder extends BaseViewHolder<ParkingDirectionsItem> {
        @Bind(R.id.bt_parking_directions) Button btParkingDirections;

        public ParkingDirectionsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Nothing from the item is read here; each bind replaces the click listener, so a recycled
         * holder keeps a single one.
         */
        @Override
        public void setContent(ParkingDirectionsItem content) {
            btParkingDirections.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is sent before navigation, with the resources category, the map
                    // action and the label Parking.
                    AnalyticsManager.getInstance(itemView.getContext()).trackEvent(AnalyticsUtil.CATEGORY_RESOURCES,
                            AnalyticsUtil.ACTION_MAP, "Parking");
                    // The context is cast to Activity, so the item view's context must be an
                    // Activity; the address text is resolved at click time.
                    NavUtils.toMaps((Activity) itemView.getContext(), itemView
                            .getContext().getString(R.string.parking_directions_address));
                }
            });
        }
    }
}
