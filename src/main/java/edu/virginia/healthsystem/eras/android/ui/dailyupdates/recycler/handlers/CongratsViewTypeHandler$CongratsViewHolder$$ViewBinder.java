/*
 * Connects the congrats row's text view to the holder's mCongratsText field when ButterKnife binds
 * a CongratsViewHolder, and clears that field again on unbind.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class CongratsViewTypeHandler$CongratsViewHolder$$ViewBinder<T extends CongratsViewTypeHandler.CongratsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, naming mCongratsText, when the inflated layout has no tv_congrats view.
    view = (View) finder.findRequiredView(source, R.id.tv_congrats, "field 'mCongratsText'");
    target.mCongratsText = (TextView) finder.castView(view, R.id.tv_congrats, "field 'mCongratsText'");
  }

  @Override public void unbind(T target) {
    target.mCongratsText = null;
  }
}
