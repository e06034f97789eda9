/*
 * Renders the doctor card in the surgery list. The adapter's handler manager asks handlesViewType
 * whether a position holds a DoctorItem, calls onCreateViewHolder to inflate the row, and calls
 * onBindViewHolder to fill it. DoctorViewHolder sets the photo, name, phone and department. It
 * also wires two clicks: one opens the doctor's profile page, and the other logs an analytics
 * event and opens the dialer.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.persistence.DoctorsUtil;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewHolder;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.DoctorItem;
import edu.virginia.healthsystem.eras.android.ui.web.WebActivity;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;
import edu.virginia.healthsystem.eras.android.util.NavUtils;

import java.util.List;

public class DoctorViewTypeHandler extends BaseViewTypeHandler<Viewable> {

    /**
     * Taken from the activity once and reused for every row this handler inflates.
     */
    private LayoutInflater mLayoutInflater;

    public DoctorViewTypeHandler(Activity context, int viewType) {
        super(viewType);
        mLayoutInflater = context.getLayoutInflater();
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems, int position) {
        // This class test is what routes DoctorItem positions to this handler.
        return listItems.get(position) instanceof DoctorItem;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The row gets layout params from the parent but is not attached, because RecyclerView
        // attaches it itself.
        return new DoctorViewHolder(mLayoutInflater.inflate(R.layout.item_doctor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Both casts rely on the manager calling this only for positions this handler claimed and
        // holders it created.
        DoctorItem item = (DoctorItem) items.get(position);
        DoctorViewHolder holder = (DoctorViewHolder) viewHolder;
        holder.setContent(item);
    }

    static class DoctorViewHolder extends BaseViewHolder<DoctorItem> {

        @Bind(R.id.iv_doctor) ImageView ivDoctor;
        @Bind(R.id.tv_doctor_name) TextView tvDoctorName;
        @Bind(R.id.tv_doctor_number) TextView tvDoctorNumber;
        @Bind(R.id.tv_doctor_department) TextView tvDoctorDepartment;
        @Bind(R.id.tv_doctor_profile) TextView tvDoctorProfile;
        @Bind(R.id.bt_call_doctor) Button btCallDoctor;

        public DoctorViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setContent(final DoctorItem content) {
            // The photo is chosen by substring match on the stored name. It checks against two
            // DoctorsUtil entries in turn; any name matching neither shows the third entry's
            // drawable.
            if (content.doctor.name.contains(DoctorsUtil.getDoctor(DoctorsUtil.Doctors.HEDRICK).name)) {
                ivDoctor.setImageResource(DoctorsUtil.getDrawable(DoctorsUtil.Doctors.HEDRICK));
            } else if (content.doctor.name.contains(DoctorsUtil.getDoctor(DoctorsUtil.Doctors.FRIEL).name)) {
                ivDoctor.setImageResource(DoctorsUtil.getDrawable(DoctorsUtil.Doctors.FRIEL));
            } else {
                ivDoctor.setImageResource(DoctorsUtil.getDrawable(DoctorsUtil.Doctors.HOANG));
            }
            tvDoctorName.setText(content.doctor.name);
            tvDoctorNumber.setText(content.doctor.phoneNumber);
            tvDoctorDepartment.setText(content.doctor.department);

            // Holders are reused, so the listeners are replaced on every bind. The final content
            // is captured so that a click uses the item currently bound.
            tvDoctorProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title passed to WebActivity is fixed; only the URL varies by doctor.
                    WebActivity.start(
                            itemView.getContext(),
                            content.doctor.profileUrl,
                            "Doctor Profile"
                    );
                }
            });

            btCallDoctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is logged before the dialer opens, labeled with the doctor's name.
                    AnalyticsManager.getInstance(itemView.getContext())
                            .trackEvent(
                                    AnalyticsUtil.CATEGORY_CONTACT,
                                    AnalyticsUtil.ACTION_PHONE,
                                    content.doctor.name
                            );
                    // Dials the text in the number view, which setContent just filled from
                    // doctor.phoneNumber.
                    NavUtils.toDialer(
                            itemView.getContext(),
                            tvDoctorNumber.getText().toString()
                    );
                }
            });
        }
    }
}
