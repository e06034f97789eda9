/*
 * Renders the satisfaction-survey row of the daily-updates list. handlesViewType claims positions
 * holding a PatientSatisfactionItem, onCreateViewHolder inflates item_patient_satisfaction, and
 * onBindViewHolder casts the item and holder and calls setContent. Pressing the button records the
 * survey as taken in both the DataStore and the item, then asks the OnDailyTasksComplete listener
 * to recheck milestones. It then logs an analytics event and opens the survey page in WebActivity.
 * The inner holder reaches the store and listener through the outer handler.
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
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewHolder;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.OnDailyTasksComplete;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.items.PatientSatisfactionItem;
import edu.virginia.healthsystem.eras.android.ui.web.WebActivity;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;

import java.util.List;

public class PatientSatisfactionViewTypeHandler extends BaseViewTypeHandler<Viewable> {
    private LayoutInflater mLayoutInflater;

    private DataStore mDataStore;

    /**
     * Called on each survey click after the taken flags are set; it is not null-checked.
     */
    private OnDailyTasksComplete mDailyTasksCompleteListener;

    public PatientSatisfactionViewTypeHandler(Activity context, int viewType, DataStore dataStore,
                                              OnDailyTasksComplete dailyTasksComplete) {
        super(viewType);

        mLayoutInflater = context.getLayoutInflater();

        mDataStore = dataStore;

        mDailyTasksCompleteListener = dailyTasksComplete;
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems, int position) {
        return listItems.get(position) instanceof PatientSatisfactionItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new PatientSatisfactionViewHolder(mLayoutInflater.inflate(
                R.layout.item_patient_satisfaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position,
                                 @NonNull RecyclerView.ViewHolder holder) {
        // Both casts rely on handlesViewType having matched; another item type here throws
        // ClassCastException.
        PatientSatisfactionItem item = (PatientSatisfactionItem) items.get(position);

        PatientSatisfactionViewHolder viewHolder = (PatientSatisfactionViewHolder) holder;
        viewHolder.setContent(item);
    }

    /**
     * Non-static so the click handler can use the outer mDataStore and
     * mDailyTasksCompleteListener.
     */
    class PatientSatisfactionViewHolder extends BaseViewHolder<PatientSatisfactionItem> {
        @Bind(R.id.bt_take_survey)
        Button btTakeSurvey;

        public PatientSatisfactionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setContent(final PatientSatisfactionItem content) {
            btTakeSurvey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored flag and the item's flag are both set before the milestone check,
                    // so the check sees the survey as taken whichever source it reads. Pressing
                    // again repeats every step with the same values.
                    mDataStore.setSurveyTaken(true);
                    content.surveyTaken = true;
                    mDailyTasksCompleteListener.checkMilestonesComplete();
                    // Logged after the milestone check and before the web page opens.
                    AnalyticsManager.getInstance(itemView.getContext())
                            .trackEvent(AnalyticsUtil.CATEGORY_MILESTONES, AnalyticsUtil.ACTION_MILESTONE_COMPLETE,
                                    "Patient Satisfaction Survey");
                    // Opened last, so the flags and the milestone check are already done when the
                    // survey page, titled "Patient Satisfaction Survey", starts.
                    WebActivity.start(itemView.getContext(),
                            "https://survey.example/app-survey",
                            "Patient Satisfaction Survey");
                }
            });
        }
    }
}
