/*
 * Shows a post-surgery call card in a RecyclerView and keeps its checklist in sync.
 * handlesViewType claims each PostSurgeryCallItem, onCreateViewHolder inflates the card layout,
 * and onBindViewHolder hands the item to the holder. The holder copies the item's checklist onto
 * five checkboxes and writes every change back to the item and to the injected DataStore. Its
 * button opens the dialer with the doctor's number.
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
import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewHolder;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.PostSurgeryCallItem;
import edu.virginia.healthsystem.eras.android.ui.widget.AnchoredCheckbox;
import edu.virginia.healthsystem.eras.android.util.NavUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PostSurgeryCallViewTypeHandler extends BaseViewTypeHandler<Viewable> {

    @Inject
    DataStore mDataStore;

    private LayoutInflater mLayoutInflater;

    public PostSurgeryCallViewTypeHandler(Activity context, int viewType) {
        super(viewType);
        // Injection runs in the constructor, so mDataStore is set before any holder's checkbox
        // listener can use it.
        Dagger.mainComponent(context).inject(this);
        mLayoutInflater = context.getLayoutInflater();
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems, int position) {
        // The position is not range-checked, so an index outside the list throws.
        return listItems.get(position) instanceof PostSurgeryCallItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new PostSurgeryCallViewHolder(mLayoutInflater.inflate(R.layout.item_post_surgery_call, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Both casts rely on this handler having been picked through handlesViewType for the same
        // position; any other item type throws ClassCastException.
        final PostSurgeryCallItem content = (PostSurgeryCallItem) items.get(position);
        final PostSurgeryCallViewHolder holder = (PostSurgeryCallViewHolder) viewHolder;
        holder.setContent(content);
    }

    class PostSurgeryCallViewHolder extends BaseViewHolder<PostSurgeryCallItem> {

        /**
         * The list holds the boxes in the order of these ids, and that order is the index used
         * when copying the checklist onto them.
         */
        @Bind({R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4, R.id.checkbox_5})
        List<AnchoredCheckbox> checkboxes;
        @Bind(R.id.bt_call_doctor) Button btCallDoctor;

        public PostSurgeryCallViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setContent(final PostSurgeryCallItem content) {
            if (content.checklist != null) {
                // The loop is driven by the checkbox count. A stored checklist with fewer than
                // five entries throws IndexOutOfBoundsException, and entries beyond the fifth are
                // ignored.
                for (int i = 0; i < checkboxes.size(); i++) {
                    checkboxes.get(i).setChecked(content.checklist.get(i));
                }
            } else {
                // When there is no checklist, one false entry is made per checkbox so that later
                // set() calls by index have a slot, and the boxes are shown unchecked. The new list is
                // saved only once a box changes.
                content.checklist = new ArrayList<>(checkboxes.size());
                for (AnchoredCheckbox checkbox : checkboxes) {
                    content.checklist.add(false);
                    checkbox.setChecked(false);
                }
            }

            // All boxes share one listener. It finds the slot from the view's tag parsed as an
            // integer, so a tag of "2" updates entry 2, then saves the whole list. A tag that is
            // not a number throws NumberFormatException.
            AnchoredCheckbox.CheckListener checkBoxListener = new AnchoredCheckbox.CheckListener() {
                @Override
                public void onCheckChanged(View v, boolean isChecked) {
                    content.checklist.set(Integer.parseInt((String) v.getTag()), isChecked);
                    mDataStore.setPostSurgeryChecklist(content.checklist);
                }
            };

            // The listener is set again on every bind so that a recycled holder writes to the
            // current item's checklist and not the previous one.
            for (AnchoredCheckbox checkBox : checkboxes) {
                checkBox.setOnCheckedListener(checkBoxListener);
            }

            btCallDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // content.doctor is read only when the button is clicked, so a missing doctor
                    // fails at that point rather than during binding.
                    NavUtils.toDialer(itemView.getContext(), content.doctor.phoneNumber);
                }
            });
        }
    }
}
