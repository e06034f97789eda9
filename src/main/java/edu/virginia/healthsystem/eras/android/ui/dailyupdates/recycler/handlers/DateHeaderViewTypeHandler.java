/*
 * Renders date header rows in the daily-updates list. handlesViewType claims positions holding a
 * DateHeaderItem, onCreateViewHolder inflates item_date_header, and onBindViewHolder casts the
 * item and holder and hands the item to setContent. The header text comes from the item's date
 * when one is set, and otherwise from a string resource id carried on the item.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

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
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.DateHeaderItem;

import java.util.List;

public class DateHeaderViewTypeHandler extends BaseViewTypeHandler<Viewable> {
    private LayoutInflater mLayoutInflater;

    public DateHeaderViewTypeHandler(Activity context, int viewType) {
        super(viewType);

        mLayoutInflater = context.getLayoutInflater();
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems, int position) {
        return listItems.get(position) instanceof DateHeaderItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new DateHeaderViewHolder(mLayoutInflater.inflate(R.layout.item_date_header, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position,
                                 @NonNull RecyclerView.ViewHolder holder) {
        // The casts assume only positions claimed by handlesViewType reach this method; a
        // mismatched item throws ClassCastException.
        DateHeaderItem item = (DateHeaderItem) items.get(position);

        DateHeaderViewHolder viewHolder = (DateHeaderViewHolder) holder;
        viewHolder.setContent(item);
    }

    /**
     * Static because the header needs nothing from the outer handler.
     */
    static class DateHeaderViewHolder extends BaseViewHolder<DateHeaderItem> {
        @Bind(R.id.tv_date)
        TextView tvDate;

        public DateHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setContent(DateHeaderItem content) {
            // A set date wins over stringResId, even when both are present.
            if (content.date != null) {
                // Joins the weekday name, month name and day number with spaces; in an English
                // locale a Tuesday, 5 March gives "Tuesday March 5".
                tvDate.setText(content.date.dayOfWeek().getAsText() + " " +
                        content.date.monthOfYear().getAsText() + " " +
                        content.date.getDayOfMonth());
            } else if (content.stringResId != 0) {
                // A zero id counts as unset; with no date and no id the view keeps its earlier
                // text, which a recycled holder may carry over.
                tvDate.setText(itemView.getContext().getString(content.stringResId));
            }
        }
    }
}
