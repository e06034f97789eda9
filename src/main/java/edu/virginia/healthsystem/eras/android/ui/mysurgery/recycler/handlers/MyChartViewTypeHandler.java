/*
 * Supplies the list row for a MyChartItem in a RecyclerView that mixes several item types.
 * handlesViewType claims a position when its item is a MyChartItem, onCreateViewHolder inflates
 * the row layout into a MyChartViewHolder, and onBindViewHolder hands the item to that holder. The
 * holder only makes its button open MyChart through NavUtils. The inflater is taken once from the
 * Activity at construction and reused for every row.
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
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewHolder;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.MyChartItem;
import edu.virginia.healthsystem.eras.android.util.NavUtils;

import java.util.List;

public class MyChartViewTypeHandler extends BaseViewTypeHandler<Viewable> {

    private LayoutInflater mLayoutInflater;

    public MyChartViewTypeHandler(Activity context, int viewType) {
        super(viewType);
        mLayoutInflater = context.getLayoutInflater();
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems,
            int position) {
        // A null entry is not an instance of anything, so it is never claimed here; a position
        // outside the list throws from get.
        return listItems.get(position) instanceof MyChartItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the layout's params be resolved against it.
        return new MyChartViewHolder(mLayoutInflater.inflate(R.layout.item_my_chart,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position,
                                 @NonNull RecyclerView.ViewHolder viewHolder) {
        // Both casts rely on handlesViewType having accepted this position; any other item or
        // holder type throws ClassCastException.
        MyChartItem item = (MyChartItem) items.get(position);
        MyChartViewHolder holder = (MyChartViewHolder) viewHolder;
        holder.setContent(item);
    }

    static class MyChartViewHolder extends BaseViewHolder<MyChartItem> {
        @Bind(R.id.bt_visit_mychart) Button btMyChart;

        public MyChartViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The item's data is not read; each bind installs a new click listener, replacing the one
         * left on a recycled holder.
         */
        @Override
        public void setContent(MyChartItem content) {
            btMyChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavUtils.toMyChart(itemView.getContext());
                }
            });
        }
    }
}
