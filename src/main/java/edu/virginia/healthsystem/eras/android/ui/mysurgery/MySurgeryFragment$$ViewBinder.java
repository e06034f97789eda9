/*
 * Binds the fragment's recycler view field to the view with id rv_my_surgery found in the given
 * source. The lookup fails if the view is absent. Unbind clears the field so the fragment drops
 * the reference.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MySurgeryFragment$$ViewBinder<T extends MySurgeryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_my_surgery, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_my_surgery, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
