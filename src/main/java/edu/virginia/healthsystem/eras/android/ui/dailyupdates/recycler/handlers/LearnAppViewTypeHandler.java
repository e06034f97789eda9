/*
 * Renders the row whose button opens the app tutorial. handlesViewType claims positions holding a
 * LearnAppItem, onCreateViewHolder inflates item_learn_app, and onBindViewHolder casts the item
 * and holder and calls setContent. The holder acts as its own click listener and starts
 * TutorialActivity from the clicked view's context, so the item carries no data that is used.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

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
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.LearnAppItem;
import edu.virginia.healthsystem.eras.android.ui.onboarding.TutorialActivity;

import java.util.List;

public class LearnAppViewTypeHandler extends BaseViewTypeHandler<Viewable> {
    private LayoutInflater mLayoutInflater;

    public LearnAppViewTypeHandler(Activity context, int viewType) {
        super(viewType);

        mLayoutInflater = context.getLayoutInflater();
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems, int position) {
        return listItems.get(position) instanceof LearnAppItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new LearnAppViewHolder(mLayoutInflater.inflate(R.layout.item_learn_app, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position,
                                 @NonNull RecyclerView.ViewHolder holder) {
        // Both casts depend on the adapter sending only LearnAppItem positions here; anything else
        // throws ClassCastException.
        LearnAppItem item = (LearnAppItem) items.get(position);

        LearnAppViewHolder viewHolder = (LearnAppViewHolder) holder;
        viewHolder.setContent(item);
    }

    /**
     * Static because the click only needs the clicked view's context, not the outer handler.
     */
    static class LearnAppViewHolder extends BaseViewHolder<LearnAppItem>
            implements View.OnClickListener {
        @Bind(R.id.bt_learn_app)
        Button btLearnApp;

        public LearnAppViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setContent(LearnAppItem content) {
            // The item is ignored; binding only attaches this holder as the listener, and repeat
            // binds reattach the same listener.
            btLearnApp.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the clicked view's context, which is the hosting activity's since the inflater
            // came from it.
            TutorialActivity.start(v.getContext());
        }
    }
}
