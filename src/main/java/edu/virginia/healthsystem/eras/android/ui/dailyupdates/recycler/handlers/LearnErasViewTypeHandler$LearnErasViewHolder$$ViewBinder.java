/*
 * Connects the bt_learn_eras button to the holder's btLearnEras field when ButterKnife binds a
 * LearnErasViewHolder, and releases it on unbind.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class LearnErasViewTypeHandler$LearnErasViewHolder$$ViewBinder<T extends LearnErasViewTypeHandler.LearnErasViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, naming btLearnEras, when the layout lacks bt_learn_eras.
    view = (View) finder.findRequiredView(source, R.id.bt_learn_eras, "field 'btLearnEras'");
    target.btLearnEras = (Button) finder.castView(view, R.id.bt_learn_eras, "field 'btLearnEras'");
  }

  @Override public void unbind(T target) {
    target.btLearnEras = null;
  }
}
