/*
 * Large-image form of the surgery milestone card. It claims a SurgeryMilestone whose digestInfo is
 * null, empty or at least 95 characters long, which is the exact complement of the small-image
 * handler, so every milestone matches one of the two. The constructor, inflater and holder binding
 * are inherited from the parent. Only the layout and the image loading differ: here the image is
 * loaded without rounded corners.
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

import java.util.List;

public class SurgeryMilestoneLargeImageViewTypeHandler extends SurgeryMilestoneSmallImageViewTypeHandler {

    public SurgeryMilestoneLargeImageViewTypeHandler(Activity context, int viewType, OnDailyTasksComplete taskListener,
                                                     boolean isSurgeryEntered) {
        super(context, viewType, taskListener, isSurgeryEntered);
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> items, int position) {
        Viewable item = items.get(position);
        if (item instanceof SurgeryMilestone) {
            SurgeryMilestone milestone = (SurgeryMilestone) item;
            // For example, a 94-character digest goes to the small handler, while a 95-character
            // one or a null one comes here.
            return TextUtils.isEmpty(milestone.digestInfo) || milestone.digestInfo.length() >= 95;
        }

        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SurgeryMilestoneLargeImageViewHolder(mLayoutInflater.inflate(R.layout.item_surgery_milestone_large_image, parent, false));
    }

    class SurgeryMilestoneLargeImageViewHolder extends SurgeryMilestoneViewHolder {

        public SurgeryMilestoneLargeImageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void loadImage(SurgeryMilestone milestone) {
            // The image is shown only when the milestone has both an image and a non-empty URL;
            // otherwise the view is hidden.
            if (milestone.image != null && !TextUtils.isEmpty(milestone.image.url)) {
                // Shown again, in case a recycled holder hid it for a milestone without an image.
                ivSurgeryMilestone.setVisibility(View.VISIBLE);
                // With fit, Picasso waits until the view has been measured and resizes to its
                // bounds. centerCrop then fills those bounds and trims whatever overflows.
                Picasso.with(itemView.getContext())
                        .load(milestone.image.url)
                        .fit()
                        .centerCrop()
                        .into(ivSurgeryMilestone);
            } else {
                // GONE rather than INVISIBLE, so the card collapses and leaves no blank space.
                ivSurgeryMilestone.setVisibility(View.GONE);
            }
        }
    }
}
