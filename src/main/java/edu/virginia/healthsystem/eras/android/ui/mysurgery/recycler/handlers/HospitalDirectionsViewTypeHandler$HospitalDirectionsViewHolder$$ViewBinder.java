/*
 * Binds the hospital-directions holder's button to the view with id bt_hospital_directions in the
 * source. The lookup fails if the layout lacks that id. unbind clears the field.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HospitalDirectionsViewTypeHandler$HospitalDirectionsViewHolder$$ViewBinder<T extends HospitalDirectionsViewTypeHandler.HospitalDirectionsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast targets the field's Button type.
    view = finder.findRequiredView(source, R.id.bt_hospital_directions, "field 'btHospitalDirections'");
    target.btHospitalDirections = finder.castView(view, R.id.bt_hospital_directions, "field 'btHospitalDirections'");
  }

  @Override public void unbind(T target) {
    target.btHospitalDirections = null;
  }
}
