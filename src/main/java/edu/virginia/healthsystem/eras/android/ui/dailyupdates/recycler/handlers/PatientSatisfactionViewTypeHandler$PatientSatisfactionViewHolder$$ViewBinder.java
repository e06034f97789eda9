/*
 * Connects the bt_take_survey button to the holder's btTakeSurvey field when ButterKnife binds a
 * PatientSatisfactionViewHolder, and clears it again on unbind.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class PatientSatisfactionViewTypeHandler$PatientSatisfactionViewHolder$$ViewBinder<T extends PatientSatisfactionViewTypeHandler.PatientSatisfactionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, naming btTakeSurvey, when the layout has no bt_take_survey view.
    view = (View) finder.findRequiredView(source, R.id.bt_take_survey, "field 'btTakeSurvey'");
    target.btTakeSurvey = (Button) finder.castView(view, R.id.bt_take_survey, "field 'btTakeSurvey'");
  }

  @Override public void unbind(T target) {
    target.btTakeSurvey = null;
  }
}
