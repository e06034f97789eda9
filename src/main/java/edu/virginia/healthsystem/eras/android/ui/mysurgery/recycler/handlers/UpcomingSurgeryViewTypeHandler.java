/*
 * Turns UpcomingSurgeryItem entries of a mixed Viewable list into RecyclerView rows. The adapter
 * asks handlesViewType whether this handler owns a position. It then calls onCreateViewHolder to
 * inflate the row layout and onBindViewHolder to push the item's DateTime into the holder's three
 * text views. The holder's fields carry @Bind ids that the matching ViewBinder fills.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewHolder;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.UpcomingSurgeryItem;

import java.util.List;

import org.joda.time.format.DateTimeFormat;

public class UpcomingSurgeryViewTypeHandler extends BaseViewTypeHandler<Viewable> {
    private LayoutInflater mLayoutInflater;

    public UpcomingSurgeryViewTypeHandler(Activity context, int viewType) {
        super(viewType);

        // The inflater is taken once from the activity, so every onCreateViewHolder call reuses
        // it.
        mLayoutInflater = context.getLayoutInflater();
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems, int position) {
        return listItems.get(position) instanceof UpcomingSurgeryItem;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout params resolve against it.
        return new UpcomingSurgeryViewHolder(mLayoutInflater.inflate(R.layout.item_upcoming_surgery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Both casts assume this position was routed here after handlesViewType returned true. Any
        // other item or holder type throws ClassCastException.
        UpcomingSurgeryItem item = (UpcomingSurgeryItem) items.get(position);
        UpcomingSurgeryViewHolder holder = (UpcomingSurgeryViewHolder) viewHolder;

        holder.setContent(item);
    }

    static class UpcomingSurgeryViewHolder extends BaseViewHolder<UpcomingSurgeryItem> {
        @Bind(R.id.tv_calendar_day)
        TextView tvCalendarDay;
        @Bind(R.id.tv_surgery_date)
        TextView tvSurgeryDate;
        @Bind(R.id.tv_surgery_time)
        TextView tvSurgeryTime;

        public UpcomingSurgeryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setContent(UpcomingSurgeryItem content) {
            // Shows the day of month alone, e.g. a surgeryDate on the 5th shows "5". surgeryDate
            // must be non-null.
            tvCalendarDay.setText(String.valueOf(content.surgeryDate.getDayOfMonth()));
            // Weekday name in the default locale, a space, then the locale's long date format.
            tvSurgeryDate.setText(content.surgeryDate.dayOfWeek().getAsText() + " " + DateTimeFormat.longDate().print(content.surgeryDate));
            // Uses the locale's short time format, printed in whatever zone surgeryDate carries,
            // followed by the fixed text " EST".
            tvSurgeryTime.setText(DateTimeFormat.shortTime().print(content.surgeryDate) + " EST");
        }
    }
}
