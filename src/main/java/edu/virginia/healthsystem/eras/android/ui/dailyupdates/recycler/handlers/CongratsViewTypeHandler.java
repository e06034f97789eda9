/*
 * Renders the congratulations row of the daily-updates list. handlesViewType claims any position
 * holding a CongratsItem, onCreateViewHolder inflates item_congrats, and onBindViewHolder casts
 * the item and holder and passes the item to setContent. The message ignores the item and is
 * picked from the DataStore's count of days until the next milestone. The inner, non-static holder
 * reads that count through the outer handler's mDataStore.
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
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewHolder;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.CongratsItem;

import java.util.List;

public class CongratsViewTypeHandler extends BaseViewTypeHandler<Viewable> {
    private LayoutInflater mLayoutInflater;

    private DataStore mDataStore;

    public CongratsViewTypeHandler(Activity context, int viewType, DataStore dataStore) {
        super(viewType);

        mLayoutInflater = context.getLayoutInflater();
        mDataStore = dataStore;
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems, int position) {
        return listItems.get(position) instanceof CongratsItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false applies item_congrats' layout params but leaves
        // attaching the view to RecyclerView.
        return new CongratsViewHolder(mLayoutInflater.inflate(R.layout.item_congrats, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position,
                                 @NonNull RecyclerView.ViewHolder holder) {
        // Both casts rely on this handler being called only for positions it claimed; any other
        // item type here throws ClassCastException.
        CongratsItem item = (CongratsItem) items.get(position);

        CongratsViewHolder viewHolder = (CongratsViewHolder) holder;
        viewHolder.setContent(item);
    }

    class CongratsViewHolder extends BaseViewHolder<CongratsItem> {
        @Bind(R.id.tv_congrats)
        TextView mCongratsText;

        public CongratsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setContent(CongratsItem content) {
            // Read fresh on every bind, so a rebind picks up a changed milestone count.
            int daysUntil = mDataStore.getDaysUntilNextMilestone();

            // Integer.MAX_VALUE is taken to mean there is no further milestone, which selects the
            // final message.
            if (daysUntil == Integer.MAX_VALUE) {
                mCongratsText.setText(itemView.getContext().getString(
                        R.string.final_congrats_text));
            } else if (daysUntil == 1 || daysUntil == 0) {
                // A count of zero or one shares the same fixed message.
                mCongratsText.setText(itemView.getContext().getString(
                        R.string.congrats_text));
            } else if (daysUntil > 1) {
                String congratsText1 = itemView.getContext().getString(R.string.congrats_text1);
                String congratsText2 = itemView.getContext().getString(R.string.congrats_text2);

                // Above one, the number is spliced between two string pieces: a count of 3 gives
                // congrats_text1 + "3" + congrats_text2. A negative count matches no branch and
                // leaves the view's earlier text.
                mCongratsText.setText(congratsText1 + daysUntil + congratsText2);
            }
        }
    }
}
