/*
 * Connects the bt_learn_app button to the holder's btLearnApp field when ButterKnife binds a
 * LearnAppViewHolder, and clears the field on unbind.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class LearnAppViewTypeHandler$LearnAppViewHolder$$ViewBinder<T extends LearnAppViewTypeHandler.LearnAppViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, naming btLearnApp, when the layout has no bt_learn_app view.
    view = (View) finder.findRequiredView(source, R.id.bt_learn_app, "field 'btLearnApp'");
    target.btLearnApp = (Button) finder.castView(view, R.id.bt_learn_app, "field 'btLearnApp'");
  }

  @Override public void unbind(T target) {
    target.btLearnApp = null;
  }
}
