/*
 * Connects the bt_confirm_discharge button to the holder's btConfirmDischarge field when
 * ButterKnife binds a PatientDischargeViewHolder, and nulls it on unbind.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class PatientDischargeViewTypeHandler$PatientDischargeViewHolder$$ViewBinder<T extends PatientDischargeViewTypeHandler.PatientDischargeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, naming btConfirmDischarge, when the layout lacks bt_confirm_discharge.
    view = (View) finder.findRequiredView(source, R.id.bt_confirm_discharge, "field 'btConfirmDischarge'");
    target.btConfirmDischarge = (Button) finder.castView(view, R.id.bt_confirm_discharge, "field 'btConfirmDischarge'");
  }

  @Override public void unbind(T target) {
    target.btConfirmDischarge = null;
  }
}
