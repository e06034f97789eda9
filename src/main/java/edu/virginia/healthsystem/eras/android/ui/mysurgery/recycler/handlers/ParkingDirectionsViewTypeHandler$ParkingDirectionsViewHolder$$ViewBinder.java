/*
 * Binds the parking-directions row's button: bind finds the view with id bt_parking_directions in
 * the source, casts it and stores it in btParkingDirections, and unbind sets that field back to
 * null so the holder no longer refers to the view.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import edu.virginia.healthsystem.eras.android.R;

public class ParkingDirectionsViewTypeHandler$ParkingDirectionsViewHolder$$ViewBinder<T extends ParkingDirectionsViewTypeHandler.ParkingDirectionsViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_parking_directions, "field 'btParkingDirections'");
    target.btParkingDirections = finder.castView(view, R.id.bt_parking_directions, "field 'btParkingDirections'");
  }

  @Override public void unbind(T target) {
    target.btParkingDirections = null;
  }
}
