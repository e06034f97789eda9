/*
 * Connects EditSurgeryFragment's view fields and click handlers to its layout. bind looks up each
 * required view by id, casts it to the field's type and assigns it. For the date, time and save
 * views it then attaches DebouncingOnClickListener instances that call onDatePressed,
 * onTimePressed and onSavePressed. unbind clears the six view fields. The text passed with each
 * lookup names the field or method, and ButterKnife puts it in the error raised when a view is
 * missing or of the wrong type.
 */
package edu.virginia.healthsystem.eras.android.ui.editsurgery;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.ui.widget.CardViewItem;
import edu.virginia.healthsystem.eras.android.ui.widget.CardViewItemWithSpinner;
import edu.virginia.healthsystem.eras.android.ui.widget.CardViewItemWithSwitch;

public class EditSurgeryFragment$$ViewBinder<T extends EditSurgeryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, so each of these ids must
        // exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.edit_surgery_doctor, "field 'mDoctorSpinner'");
        target.mDoctorSpinner = (CardViewItemWithSpinner) finder.castView(view, R.id.edit_surgery_doctor, "field 'mDoctorSpinner'");
        view = (View) finder.findRequiredView(source, R.id.edit_surgery_date, "field 'mDateItem' and method 'onDatePressed'");
        target.mDateItem = (CardViewItem) finder.castView(view, R.id.edit_surgery_date, "field 'mDateItem'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDatePressed();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_surgery_time, "field 'mTimeItem' and method 'onTimePressed'");
        target.mTimeItem = (CardViewItem) finder.castView(view, R.id.edit_surgery_time, "field 'mTimeItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimePressed();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edit_surgery_ostomy, "field 'mOstomySwitch'");
        target.mOstomySwitch = (CardViewItemWithSwitch) finder.castView(view, R.id.edit_surgery_ostomy, "field 'mOstomySwitch'");
        view = (View) finder.findRequiredView(source, R.id.edit_surgery_bowel_prep, "field 'mBowelPrepSwitch'");
        target.mBowelPrepSwitch = (CardViewItemWithSwitch) finder.castView(view, R.id.edit_surgery_bowel_prep, "field 'mBowelPrepSwitch'");
        view = (View) finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onSavePressed'");
        target.btSave = (Button) finder.castView(view, R.id.bt_save, "field 'btSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSavePressed();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fragment's references are cleared here; the click listeners set in bind remain
        // on the views.
        target.mDoctorSpinner = null;
        target.mDateItem = null;
        target.mTimeItem = null;
        target.mOstomySwitch = null;
        target.mBowelPrepSwitch = null;
        target.btSave = null;
    }
}
