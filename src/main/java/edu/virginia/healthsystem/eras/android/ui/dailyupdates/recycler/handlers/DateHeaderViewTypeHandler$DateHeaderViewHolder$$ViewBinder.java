/*
 * Connects the header's tv_date text view to the holder's tvDate field when ButterKnife binds a
 * DateHeaderViewHolder, and nulls that field on unbind.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class DateHeaderViewTypeHandler$DateHeaderViewHolder$$ViewBinder<T extends DateHeaderViewTypeHandler.DateHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, naming tvDate, when the layout lacks a tv_date view.
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.tvDate = null;
  }
}
