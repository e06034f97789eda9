/*
 * Looks up the title TextView and the Spinner of a CardViewItemWithSpinner by id and stores them
 * in mText and mSpinner on bind; unbind releases both. A missing or mistyped view fails bind with
 * the quoted field name.
 */
package edu.virginia.healthsystem.eras.android.ui.widget;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class CardViewItemWithSpinner$$ViewBinder<T extends CardViewItemWithSpinner> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_view_card_item, "field 'mText'");
    target.mText = finder.castView(view, R.id.text_view_card_item, "field 'mText'");
    view = finder.findRequiredView(source, R.id.spinner_card_item, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.spinner_card_item, "field 'mSpinner'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
    target.mSpinner = null;
  }
}
