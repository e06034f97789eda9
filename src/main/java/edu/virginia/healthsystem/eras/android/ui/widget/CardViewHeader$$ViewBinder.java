/*
 * Attaches CardViewHeader's titleTextView to the header_title view on bind and nulls it on unbind;
 * the description string names the field in the error raised if that view is missing.
 */
package edu.virginia.healthsystem.eras.android.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class CardViewHeader$$ViewBinder<T extends CardViewHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.header_title, "field 'titleTextView'");
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
  }
}
