/*
 * Renders the discharge-confirmation row of the daily-updates list. handlesViewType claims
 * positions holding a PatientDischargeItem, onCreateViewHolder inflates item_patient_discharge,
 * and onBindViewHolder casts the item and holder and calls setContent. A button press logs a
 * milestone-complete analytics event, then passes the bound item to the OnConfirmDischargeListener
 * given to the constructor. The inner holder reaches that listener through the outer handler
 * instance.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewHolder;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.OnConfirmDischargeListener;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.PatientDischargeItem;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;

import java.util.List;

public class PatientDischargeViewTypeHandler extends BaseViewTypeHandler<Viewable> {
    private LayoutInflater mLayoutInflater;

    /**
     * Given once at construction and called on every confirm click; it is not null-checked, so a
     * null here fails only when the button is pressed.
     */
    private OnConfirmDischargeListener mConfirmDischargeListener;

    public PatientDischargeViewTypeHandler(Activity context, int viewType,
                                           OnConfirmDischargeListener confirmDischargeListener) {
        super(viewType);

        mLayoutInflater = context.getLayoutInflater();

        mConfirmDischargeListener = confirmDischargeListener;
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems, int position) {
        return listItems.get(position) instanceof PatientDischargeItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new PatientDischargeViewHolder(mLayoutInflater.inflate(R.layout.item_patient_discharge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position,
                                 @NonNull RecyclerView.ViewHolder holder) {
        // The casts assume handlesViewType matched this position; a different item type throws
        // ClassCastException.
        PatientDischargeItem item = (PatientDischargeItem) items.get(position);

        PatientDischargeViewHolder viewHolder = (PatientDischargeViewHolder) holder;
        viewHolder.setContent(item);
    }

    /**
     * Non-static so the click handler can reach the outer mConfirmDischargeListener.
     */
    class PatientDischargeViewHolder extends BaseViewHolder<PatientDischargeItem> {
        @Bind(R.id.bt_confirm_discharge)
        Button btConfirmDischarge;

        public PatientDischargeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setContent(final PatientDischargeItem content) {
            btConfirmDischarge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is recorded before the listener runs, so it is logged
                    // even if the listener's work fails.
                    AnalyticsManager.getInstance(itemView.getContext())
                            .trackEvent(AnalyticsUtil.CATEGORY_MILESTONES, AnalyticsUtil.ACTION_MILESTONE_COMPLETE,
                                    "Discharge Confirmation");

                    mConfirmDischargeListener.confirmDischarge(content);
                }
            });
        }
    }
}
