/*
 * Small-image form of the surgery milestone card. It claims a SurgeryMilestone whose digestInfo is
 * non-empty and shorter than 95 characters, leaving every other milestone to the large-image
 * subclass. The constructor passes straight to SurgeryMilestoneViewTypeHandler, which supplies the
 * inflater and holder binding. Here the layout is chosen and loadImage is overridden, so the
 * picture gets rounded corners.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.OnDailyTasksComplete;
import edu.virginia.healthsystem.eras.android.util.TransformationUtils;

import java.util.List;

public class SurgeryMilestoneSmallImageViewTypeHandler extends SurgeryMilestoneViewTypeHandler {

    public SurgeryMilestoneSmallImageViewTypeHandler(Activity context, int viewType, OnDailyTasksComplete taskListener,
                                                     boolean isSurgerySet) {
        super(context, viewType, taskListener, isSurgerySet);
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> items, int position) {
        Viewable item = items.get(position);
        if (item instanceof SurgeryMilestone) {
            SurgeryMilestone milestone = (SurgeryMilestone) item;
            // For example, a 40-character digest is handled here, while an empty string falls to
            // the large handler through TextUtils.isEmpty.
            return !TextUtils.isEmpty(milestone.digestInfo) && milestone.digestInfo.length() < 95;
        }

        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SurgeryMilestoneSmallImageViewHolder(mLayoutInflater.inflate(R.layout.item_surgery_milestone_small_image, parent, false));
    }

    class SurgeryMilestoneSmallImageViewHolder extends SurgeryMilestoneViewHolder {

        public SurgeryMilestoneSmallImageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void loadImage(SurgeryMilestone milestone) {
            // Both a non-null image and a non-empty URL are required; either one missing hides the
            // view.
            if (milestone.image != null && !TextUtils.isEmpty(milestone.image.url)) {
                // Shown again, in case a recycled holder hid it for a milestone without an image.
                ivSurgeryMilestone.setVisibility(View.VISIBLE);
                // The rounded-corner transformation runs after fit and centerCrop, so the corners
                // are cut on the image already sized to the view. The transformation is built from
                // the holder's context on each load.
                Picasso.with(itemView.getContext())
                        .load(milestone.image.url)
                        .fit()
                        .centerCrop()
                        .transform(new TransformationUtils.RoundedCornerTransformation(itemView.getContext()))
                        .into(ivSurgeryMilestone);
            } else {
                // The view is hidden with GONE, so no empty thumbnail area is left on the card.
                ivSurgeryMilestone.setVisibility(View.GONE);
            }
        }
    }
}
