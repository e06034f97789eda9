/*
 * Binds the MyChart row's button into its holder: bind finds the view with id bt_visit_mychart in
 * the source, casts it and stores it in btMyChart, and unbind clears that field.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import edu.virginia.healthsystem.eras.android.R;

public class MyChartViewTypeHandler$MyChartViewHolder$$ViewBinder<T extends MyChartViewTypeHandler.MyChartViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name goes into that failure message.
    view = finder.findRequiredView(source, R.id.bt_visit_mychart, "field 'btMyChart'");
    target.btMyChart = finder.castView(view, R.id.bt_visit_mychart, "field 'btMyChart'");
  }

  @Override public void unbind(T target) {
    target.btMyChart = null;
  }
}
