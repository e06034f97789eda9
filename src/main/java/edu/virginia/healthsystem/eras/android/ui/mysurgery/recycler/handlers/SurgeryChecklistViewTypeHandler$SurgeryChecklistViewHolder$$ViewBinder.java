/*
 * Binds the surgery-checklist row's views into its holder: the Remind Me and Cancel Reminder
 * buttons, plus eight AnchoredCheckbox views collected into one list. Every lookup is required, so
 * the row layout must contain all ten ids or binding fails.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.ui.widget.AnchoredCheckbox;

public class SurgeryChecklistViewTypeHandler$SurgeryChecklistViewHolder$$ViewBinder<T extends SurgeryChecklistViewTypeHandler.SurgeryChecklistViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_remind_me, "field 'btRemindMe'");
    target.btRemindMe = finder.castView(view, R.id.bt_remind_me, "field 'btRemindMe'");
    view = finder.findRequiredView(source, R.id.bt_cancel_reminder, "field 'btCancelReminder'");
    target.btCancelReminder = finder.castView(view, R.id.bt_cancel_reminder, "field 'btCancelReminder'");
    // Finder.listOf keeps the argument order, so index 0 of checkboxes is checkbox_1 and index 7
    // is checkbox_8; setContent pairs these indexes with the stored checklist entries.
    target.checkboxes = Finder.listOf(
        finder.<AnchoredCheckbox>findRequiredView(source, R.id.checkbox_1, "field 'checkboxes'"), 
        finder.<AnchoredCheckbox>findRequiredView(source, R.id.checkbox_2, "field 'checkboxes'"), 
        finder.<AnchoredCheckbox>findRequiredView(source, R.id.checkbox_3, "field 'checkboxes'"), 
        finder.<AnchoredCheckbox>findRequiredView(source, R.id.checkbox_4, "field 'checkboxes'"), 
        finder.<AnchoredCheckbox>findRequiredView(source, R.id.checkbox_5, "field 'checkboxes'"), 
        finder.<AnchoredCheckbox>findRequiredView(source, R.id.checkbox_6, "field 'checkboxes'"), 
        finder.<AnchoredCheckbox>findRequiredView(source, R.id.checkbox_7, "field 'checkboxes'"), 
        finder.<AnchoredCheckbox>findRequiredView(source, R.id.checkbox_8, "field 'checkboxes'"));
  }

  /**
   * Clearing all three fields drops the holder's references to the row views, including the whole
   * checkbox list.
   */
  @Override public void unbind(T target) {
    target.btRemindMe = null;
    target.btCancelReminder = null;
    target.checkboxes = null;
  }
}
