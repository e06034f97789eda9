/*
 * Binds the seven views of a surgery milestone card onto a SurgeryMilestoneViewHolder and clears
 * them again. bind looks each view up by its resource id in the source and casts it to the field's
 * type, and unbind nulls those same fields.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class SurgeryMilestoneViewTypeHandler$SurgeryMilestoneViewHolder$$ViewBinder<T extends SurgeryMilestoneViewTypeHandler.SurgeryMilestoneViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the inflated layout, so every id listed here
   * must exist in the milestone card layout. The quoted field names appear only in that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_surgery_milestone, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.header_surgery_milestone, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.iv_surgery_milestone, "field 'ivSurgeryMilestone'");
    target.ivSurgeryMilestone = finder.castView(view, R.id.iv_surgery_milestone, "field 'ivSurgeryMilestone'");
    view = finder.findRequiredView(source, R.id.tv_digest_info, "field 'tvDigestInfo'");
    target.tvDigestInfo = finder.castView(view, R.id.tv_digest_info, "field 'tvDigestInfo'");
    view = finder.findRequiredView(source, R.id.ll_checkbox_container, "field 'llCheckboxContainer'");
    target.llCheckboxContainer = finder.castView(view, R.id.ll_checkbox_container, "field 'llCheckboxContainer'");
    view = finder.findRequiredView(source, R.id.bt_remind_me, "field 'btRemindMe'");
    target.btRemindMe = finder.castView(view, R.id.bt_remind_me, "field 'btRemindMe'");
    view = finder.findRequiredView(source, R.id.bt_cancel_reminder, "field 'btCancelReminder'");
    target.btCancelReminder = finder.castView(view, R.id.bt_cancel_reminder, "field 'btCancelReminder'");
    view = finder.findRequiredView(source, R.id.bt_learn_more, "field 'btLearnMore'");
    target.btLearnMore = finder.castView(view, R.id.bt_learn_more, "field 'btLearnMore'");
  }

  /**
   * Drops the view references so a holder kept after its views are gone no longer points at them.
   * It clears exactly the fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.tvHeader = null;
    target.ivSurgeryMilestone = null;
    target.tvDigestInfo = null;
    target.llCheckboxContainer = null;
    target.btRemindMe = null;
    target.btCancelReminder = null;
    target.btLearnMore = null;
  }
}
