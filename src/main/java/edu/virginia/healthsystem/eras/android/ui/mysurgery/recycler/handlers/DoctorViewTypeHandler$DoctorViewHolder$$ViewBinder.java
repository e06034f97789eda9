/*
 * Connects a doctor card's view holder to its six views. bind looks up each view by id in the
 * source and casts it to the field's type. findRequiredView fails, using the given field
 * description in its message, when the inflated row layout lacks one of the ids. unbind sets every
 * field back to null so the holder no longer references the views. The ids come from the @Bind
 * annotations on DoctorViewHolder and must match the layout item_doctor.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import edu.virginia.healthsystem.eras.android.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class DoctorViewTypeHandler$DoctorViewHolder$$ViewBinder<T extends DoctorViewTypeHandler.DoctorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Views are looked up one at a time, reusing the same local for each.
    view = finder.findRequiredView(source, R.id.iv_doctor, "field 'ivDoctor'");
    target.ivDoctor = finder.castView(view, R.id.iv_doctor, "field 'ivDoctor'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = finder.castView(view, R.id.tv_doctor_name, "field 'tvDoctorName'");
    view = finder.findRequiredView(source, R.id.tv_doctor_number, "field 'tvDoctorNumber'");
    target.tvDoctorNumber = finder.castView(view, R.id.tv_doctor_number, "field 'tvDoctorNumber'");
    view = finder.findRequiredView(source, R.id.tv_doctor_department, "field 'tvDoctorDepartment'");
    target.tvDoctorDepartment = finder.castView(view, R.id.tv_doctor_department, "field 'tvDoctorDepartment'");
    view = finder.findRequiredView(source, R.id.tv_doctor_profile, "field 'tvDoctorProfile'");
    target.tvDoctorProfile = finder.castView(view, R.id.tv_doctor_profile, "field 'tvDoctorProfile'");
    view = finder.findRequiredView(source, R.id.bt_call_doctor, "field 'btCallDoctor'");
    target.btCallDoctor = finder.castView(view, R.id.bt_call_doctor, "field 'btCallDoctor'");
  }

  /**
   * Clearing all six fields releases the row's views.
   */
  @Override public void unbind(T target) {
    target.ivDoctor = null;
    target.tvDoctorName = null;
    target.tvDoctorNumber = null;
    target.tvDoctorDepartment = null;
    target.tvDoctorProfile = null;
    target.btCallDoctor = null;
  }
}
