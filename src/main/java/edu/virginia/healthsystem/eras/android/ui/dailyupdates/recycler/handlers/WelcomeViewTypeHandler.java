/*
 * Shows the welcome card in the daily updates list. It claims positions holding a WelcomeItem and
 * inflates item_welcome for them. When bound, it hooks the card's button so a tap puts an
 * EditSurgeryFragment into the activity's container. The item carries nothing the card displays,
 * so binding only sets the click listener.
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
import edu.virginia.healthsystem.eras.android.ui.common.BaseActivity;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewHolder;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.WelcomeItem;
import edu.virginia.healthsystem.eras.android.ui.editsurgery.EditSurgeryFragment;

import java.util.List;

public class WelcomeViewTypeHandler extends BaseViewTypeHandler<Viewable> {
    private LayoutInflater mLayoutInflater;

    public WelcomeViewTypeHandler(Activity context, int viewType) {
        super(viewType);
        mLayoutInflater = context.getLayoutInflater();
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems, int position) {
        // Claims a position purely by item type, so any WelcomeItem in the list gets this card.
        return listItems.get(position) instanceof WelcomeItem;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new WelcomeViewHolder(mLayoutInflater.inflate(R.layout.item_welcome, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        WelcomeItem item = (WelcomeItem) items.get(position);
        WelcomeViewHolder holder = (WelcomeViewHolder) viewHolder;
        holder.setContent(item);
    }

    /**
     * Static, so it holds no reference to the handler, and the holder itself serves as the
     * button's click listener.
     */
    static class WelcomeViewHolder extends BaseViewHolder<WelcomeItem> implements View.OnClickListener {

        @Bind(R.id.bt_welcome)
        Button btEnterSurgery;

        public WelcomeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setContent(@NonNull WelcomeItem content) {
            btEnterSurgery.setOnClickListener(this);
        }

        /**
         * replace swaps out whatever fragment is in R.id.container, and no addToBackStack call is
         * made. The context must be a BaseActivity for the support fragment manager cast.
         */
        @Override
        public void onClick(View v) {
            ((BaseActivity) v.getContext()).getSupportFragmentManager().beginTransaction().replace(R.id.container, new EditSurgeryFragment()).commit();
        }
    }
}
