/*
 * Renders the row whose button opens a dialog of explanatory text. handlesViewType claims
 * positions holding a LearnErasItem, onCreateViewHolder inflates item_learn_eras, and
 * onBindViewHolder casts the item and holder and calls setContent. On click the holder builds a
 * DetailedInfoDialog from the learn_eras_text string. It shows the dialog through the hosting
 * activity's fragment manager, reached by casting the row's context to BaseActivity.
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
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DetailedInfoDialog;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.LearnErasItem;

import java.util.List;

public class LearnErasViewTypeHandler extends BaseViewTypeHandler<Viewable> {
    private LayoutInflater mLayoutInflater;

    public LearnErasViewTypeHandler(Activity context, int viewType) {
        super(viewType);

        mLayoutInflater = context.getLayoutInflater();
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems, int position) {
        return listItems.get(position) instanceof LearnErasItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new LearnErasViewHolder(mLayoutInflater.inflate(R.layout.item_learn_eras, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position,
                                 @NonNull RecyclerView.ViewHolder holder) {
        // The casts hold only when positions reach here after handlesViewType matched; another
        // item type throws ClassCastException.
        LearnErasItem item = (LearnErasItem) items.get(position);

        LearnErasViewHolder viewHolder = (LearnErasViewHolder) holder;
        viewHolder.setContent(item);
    }

    static class LearnErasViewHolder extends BaseViewHolder<LearnErasItem> {
        @Bind(R.id.bt_learn_eras)
        Button btLearnEras;

        public LearnErasViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setContent(LearnErasItem content) {
            // Each bind installs a fresh listener, replacing the one from any earlier bind of this
            // recycled holder.
            btLearnEras.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the text when clicked, not when bound, so it follows the context's
                    // current resources.
                    DetailedInfoDialog diag = DetailedInfoDialog.newInstance(
                            itemView.getContext().getString(R.string.learn_eras_text));

                    // The cast needs the row's context to be a BaseActivity; it comes from the
                    // activity whose inflater built the row, and any other context would throw
                    // ClassCastException. The dialog is shown under the tag "Detailed Info".
                    diag.show(((BaseActivity) itemView.getContext()).getFragmentManager(),
                            "Detailed Info");
                }
            });
        }
    }
}
