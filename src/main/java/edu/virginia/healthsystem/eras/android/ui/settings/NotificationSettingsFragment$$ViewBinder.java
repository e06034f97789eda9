/*
 * Wires the notification settings fragment to its inflated layout. bind finds the four switch
 * views by id and stores each in the fragment's matching field. unbind sets those same four fields
 * back to null, so the fields are usable only between the two calls.
 */
package edu.virginia.healthsystem.eras.android.ui.settings;

import android.view.View;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class NotificationSettingsFragment$$ViewBinder<T extends NotificationSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted
    // description names the field in that failure; castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.notification_settings_medications, "field 'mMedicationsSwitch'");
    target.mMedicationsSwitch = finder.castView(view, R.id.notification_settings_medications, "field 'mMedicationsSwitch'");
    view = finder.findRequiredView(source, R.id.notification_settings_diet, "field 'mDietSwitch'");
    target.mDietSwitch = finder.castView(view, R.id.notification_settings_diet, "field 'mDietSwitch'");
    view = finder.findRequiredView(source, R.id.notification_settings_actions, "field 'mActionsSwitch'");
    target.mActionsSwitch = finder.castView(view, R.id.notification_settings_actions, "field 'mActionsSwitch'");
    view = finder.findRequiredView(source, R.id.notification_settings_exercise, "field 'mExerciseSwitch'");
    target.mExerciseSwitch = finder.castView(view, R.id.notification_settings_exercise, "field 'mExerciseSwitch'");
  }

  @Override public void unbind(T target) {
    target.mMedicationsSwitch = null;
    target.mDietSwitch = null;
    target.mActionsSwitch = null;
    target.mExerciseSwitch = null;
  }
}
