/*
 * Connects an AnchoredCheckbox to the two child views of its inflated layout. bind looks up the
 * checkbox and the text view by id and stores them in the widget's fields, and unbind sets both
 * fields back to null.
 */
package edu.virginia.healthsystem.eras.android.ui.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class AnchoredCheckbox$$ViewBinder<T extends AnchoredCheckbox> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
    target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
    view = finder.findRequiredView(source, R.id.textview, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textview, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mCheckbox = null;
    target.mTextView = null;
  }
}
