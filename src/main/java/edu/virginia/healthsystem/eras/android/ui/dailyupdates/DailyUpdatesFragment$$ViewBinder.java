/*
 * Binds DailyUpdatesFragment's recycler view, progress bar and no-content view from the layout by
 * id, and clears them again on unbind.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import android.view.View;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class DailyUpdatesFragment$$ViewBinder<T extends edu.virginia.healthsystem.eras.android.ui.dailyupdates.DailyUpdatesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout. The description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.rv_daily_updates, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_daily_updates, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.pb_loading, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.no_content, "field 'mNoContentView'");
    // No cast is needed here because the field is a plain View.
    target.mNoContentView = view;
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the references to the old view hierarchy.
    target.mRecyclerView = null;
    target.mProgress = null;
    target.mNoContentView = null;
  }
}
