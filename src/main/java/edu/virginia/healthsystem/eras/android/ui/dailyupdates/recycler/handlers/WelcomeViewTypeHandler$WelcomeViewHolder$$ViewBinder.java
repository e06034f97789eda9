/*
 * Finds the welcome button by the bt_welcome id and stores it in the holder's btEnterSurgery
 * field; unbind clears that field again.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class WelcomeViewTypeHandler$WelcomeViewHolder$$ViewBinder<T extends WelcomeViewTypeHandler.WelcomeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws if the inflated layout lacks bt_welcome.
    view = finder.findRequiredView(source, R.id.bt_welcome, "field 'btEnterSurgery'");
    target.btEnterSurgery = finder.castView(view, R.id.bt_welcome, "field 'btEnterSurgery'");
  }

  @Override public void unbind(T target) {
    target.btEnterSurgery = null;
  }
}
