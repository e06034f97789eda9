/*
 * Wires the three text views of an upcoming-surgery row into its view holder. bind looks each one
 * up by id in the source, fails with the quoted field name if it is absent, and casts it to the
 * field's type. unbind clears the same three fields.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

public class UpcomingSurgeryViewTypeHandler$UpcomingSurgeryViewHolder$$ViewBinder<T extends UpcomingSurgeryViewTypeHandler.UpcomingSurgeryViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_calendar_day, "field 'tvCalendarDay'");
        target.tvCalendarDay = finder.castView(view, R.id.tv_calendar_day, "field 'tvCalendarDay'");
        view = finder.findRequiredView(source, R.id.tv_surgery_date, "field 'tvSurgeryDate'");
        target.tvSurgeryDate = finder.castView(view, R.id.tv_surgery_date, "field 'tvSurgeryDate'");
        view = finder.findRequiredView(source, R.id.tv_surgery_time, "field 'tvSurgeryTime'");
        target.tvSurgeryTime = finder.castView(view, R.id.tv_surgery_time, "field 'tvSurgeryTime'");
    }

    /**
     * After this the holder holds no views, so it must be bound again before setContent touches
     * them.
     */
    @Override public void unbind(T target) {
        target.tvCalendarDay = null;
        target.tvSurgeryDate = null;
        target.tvSurgeryTime = null;
    }
}
