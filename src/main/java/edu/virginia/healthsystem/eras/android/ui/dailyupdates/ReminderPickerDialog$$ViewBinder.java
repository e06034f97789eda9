/*
 * Wires a ReminderPickerDialog to its inflated layout. bind looks up each of the three checkbox
 * ids in the source view, stores the view in the dialog's matching field, and attaches a debounced
 * click listener that calls the dialog's handler for that box. unbind clears the three fields so
 * the dialog no longer holds the views.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import edu.virginia.healthsystem.eras.android.R;

public class ReminderPickerDialog$$ViewBinder<T extends ReminderPickerDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so all
    // three boxes must exist.
    view = finder.findRequiredView(source, R.id.cb_30_min, "field 'cbThirtyMinutes' and method 'thirtyPressed'");
    target.cbThirtyMinutes = finder.castView(view, R.id.cb_30_min, "field 'cbThirtyMinutes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.thirtyPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_1_hr, "field 'cbOneHour' and method 'sixtyPressed'");
    target.cbOneHour = finder.castView(view, R.id.cb_1_hr, "field 'cbOneHour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sixtyPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_2_hrs, "field 'cbTwoHours' and method 'twoHoursPressed'");
    target.cbTwoHours = finder.castView(view, R.id.cb_2_hrs, "field 'cbTwoHours'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.twoHoursPressed();
      }
    });
  }

  @Override public void unbind(T target) {
    target.cbThirtyMinutes = null;
    target.cbOneHour = null;
    target.cbTwoHours = null;
  }
}
