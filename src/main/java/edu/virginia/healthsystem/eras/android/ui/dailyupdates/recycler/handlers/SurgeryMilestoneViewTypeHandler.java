/*
 * Holds the shared binding logic for surgery milestone cards in a RecyclerView. Subclasses decide
 * which items they claim, inflate the holder and load its image, while this class casts each item
 * to a SurgeryMilestone and fills a common holder. The holder draws a type icon, title, digest
 * text, a Learn More button, one checkbox per checklist entry and the reminder buttons. Each
 * checkbox change, reminder set or reminder cancel mutates the milestone object and writes it back
 * with a blocking StorIOSQLite put, so the in-memory item and the database stay in step. The
 * injected analytics, database and scheduler are shared by every holder this handler binds.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.handlers;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.pushtorefresh.storio.sqlite.StorIOSQLite;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.analytics.AnalyticsManager;
import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.database.entity.SurgeryMilestone;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;
import edu.virginia.healthsystem.eras.android.ui.common.BaseActivity;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewHolder;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.DetailedInfoDialog;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.ReminderPickerDialog;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.OnDailyTasksComplete;
import edu.virginia.healthsystem.eras.android.ui.widget.AnchoredCheckbox;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;
import edu.virginia.healthsystem.eras.android.util.NavUtils;
import edu.virginia.healthsystem.eras.android.util.SnackbarUtils;
import edu.virginia.healthsystem.eras.android.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * A ViewTypeHandler that provides ViewHolders for displaying surgery milestones of different types. Subclasses share
 * a common base ViewHolder that is used by all Milestone ViewHolders.
 */
public abstract class SurgeryMilestoneViewTypeHandler extends BaseViewTypeHandler<Viewable> {

    /**
     * Taken from the activity in the constructor and protected so subclasses can use it when
     * inflating their holders.
     */
    protected LayoutInflater mLayoutInflater;
    /**
     * Called after every checkbox change so the owner can recheck whether all milestones are done.
     */
    protected OnDailyTasksComplete mOnDailyTasksComplete;

    /**
     * Read once in the constructor, so the Remind Me flow uses this cached value rather than the
     * current system setting. A settings change only shows up in handlers built afterwards.
     */
    private boolean mIsNotificationsEnabled;
    /**
     * When false, checkbox changes never mark a milestone complete or touch the reminder buttons,
     * and Remind Me ignores checklist completion.
     */
    private boolean mIsSurgeryEntered;

    /**
     * These three fields are null until the inject call in the constructor returns.
     */
    @Inject
    AnalyticsManager mAnalyticsManager;
    @Inject
    StorIOSQLite mDatabase;
    @Inject
    NotificationScheduler mNotificationScheduler;

    /**
     * Delegate constructor to the super class, initialize custom fields, and perform injection.
     * @param context
     * @param viewType
     */
    public SurgeryMilestoneViewTypeHandler(Activity context, int viewType, OnDailyTasksComplete taskListener, boolean isSurgeryEntered) {
        super(viewType);
        // Injection runs before the other fields are set, so the database, scheduler and analytics
        // are in place before any holder is bound.
        Dagger.mainComponent(context).inject(this);
        mLayoutInflater = context.getLayoutInflater();
        mOnDailyTasksComplete = taskListener;
        mIsSurgeryEntered = isSurgeryEntered;
        // Snapshot of the notification permission; see mIsNotificationsEnabled.
        mIsNotificationsEnabled = SystemUtils.notificationsEnabled(context);
    }

    /**
     * @param items
     * @param position
     * @return {@code true} if this handlers handles {@code items.get(position)}
     */
    @Override
    public abstract boolean handlesViewType(@NonNull List<Viewable> items, int position);

    /**
     * Create a new {@link RecyclerView.ViewHolder} inside {@code parent}
     * @param parent
     * @return
     */
    @Override
    @NonNull
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * Binds {@code viewHolder} to the {@link Viewable} at {@code items.get(position)}
     * @param items
     * @param position
     * @param viewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Both casts assume handlesViewType only claims SurgeryMilestone items and
        // onCreateViewHolder returns a SurgeryMilestoneViewHolder. Otherwise a ClassCastException
        // is thrown here.
        SurgeryMilestone item = (SurgeryMilestone) items.get(position);
        SurgeryMilestoneViewHolder holder = (SurgeryMilestoneViewHolder) viewHolder;
        holder.setContent(item);
    }

    /**
     * A non-static inner class, so its listeners can reach the handler's database, scheduler,
     * analytics and surgery flag. The matching ViewBinder fills the annotated views.
     */
    abstract class SurgeryMilestoneViewHolder extends BaseViewHolder<SurgeryMilestone> {

        @Bind(R.id.header_surgery_milestone)
        TextView tvHeader;
        @Bind(R.id.iv_surgery_milestone)
        ImageView ivSurgeryMilestone;
        @Bind(R.id.tv_digest_info)
        TextView tvDigestInfo;
        @Bind(R.id.ll_checkbox_container)
        LinearLayout llCheckboxContainer;
        @Bind(R.id.bt_remind_me)
        Button btRemindMe;
        @Bind(R.id.bt_cancel_reminder)
        Button btCancelReminder;
        @Bind(R.id.bt_learn_more)
        Button btLearnMore;

        /**
         * Rebuilt on each bind whose checklist is non-empty, with one entry per checklist item in
         * order. It is left as it was when the checklist is null or empty.
         */
        List<AnchoredCheckbox> checkboxes;

        public SurgeryMilestoneViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Holders are recycled, so every view state and every listener is set again on each call
         * and nothing from a previously bound milestone carries over. The listeners capture this
         * milestone object and mutate it directly.
         */
        @Override
        public void setContent(@NonNull SurgeryMilestone milestone) {
            // Set the header icon to correspond to the milestone type.
            switch (milestone.milestoneType) {
                case SurgeryMilestoneTableMeta.MILESTONE_TYPE_MEDICATION:
                    tvHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_medication, 0, 0, 0);
                    break;
                case SurgeryMilestoneTableMeta.MILESTONE_TYPE_DIET:
                    tvHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_diet, 0, 0, 0);
                    break;
                case SurgeryMilestoneTableMeta.MILESTONE_TYPE_EXERCISE:
                    tvHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_exercise, 0, 0, 0);
                    break;
                case SurgeryMilestoneTableMeta.MILESTONE_TYPE_ACTION:
                    tvHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action, 0, 0, 0);
                    break;
                case SurgeryMilestoneTableMeta.MILESTONE_TYPE_INFORMATION:
                    tvHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_contact, 0, 0, 0);
                    break;
                // Any type not matched above, such as an unknown value read from the database,
                // gets the generic icon.
                default:
                    tvHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_other, 0, 0, 0);
                    break;
            }

            // The subclass decides how the image view is filled for this milestone.
            loadImage(milestone);

            if (!TextUtils.isEmpty(milestone.digestInfo)) {
                tvDigestInfo.setVisibility(View.VISIBLE);
                tvDigestInfo.setText(milestone.digestInfo);
            } else {
                tvDigestInfo.setVisibility(View.GONE);
            }

            // Learn More shows only when there is detailed text to put in the dialog.
            if (TextUtils.isEmpty(milestone.detailedInfo)) {
                btLearnMore.setVisibility(View.GONE);
            } else {
                btLearnMore.setVisibility(View.VISIBLE);
            }

            tvHeader.setText(milestone.title);


            // Removes checkboxes left from a previously bound milestone before adding this one's.
            llCheckboxContainer.removeAllViews();
            if (milestone.checklist != null && !milestone.checklist.isEmpty()) {
                checkboxes = new ArrayList<>(milestone.checklist.size());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // LayoutParams.setMargins takes raw pixels, so these margins are not scaled by
                // screen density.
                params.setMargins(24, 0, 24, 24);

                for (int i = 0; i < milestone.checklist.size(); i++) {
                    String checkListItem = milestone.checklist.get(i);

                    AnchoredCheckbox checkBox = new AnchoredCheckbox(itemView.getContext());
                    // The list index doubles as the view id so the listener can map v.getId() back
                    // to a checklist position. For example, the third item gets id 2 and updates
                    // checklistIsChecked index 2.
                    checkBox.setId(i);
                    // With no stored state every box starts unchecked. Stored state is read by the
                    // same index, so that list is expected to be at least as long as the
                    // checklist.
                    checkBox.setChecked(milestone.checklistIsChecked != null ? milestone.checklistIsChecked.get(i) : false);
                    checkBox.setText(checkListItem);
                    checkBox.setOnCheckedListener(new AnchoredCheckbox.CheckListener() {
                        @Override
                        public void onCheckChanged(View v, boolean isChecked) {
                            // The first change on a milestone with no saved state builds an
                            // all-false list sized to the checklist, so the index set below is in
                            // range.
                            if (milestone.checklistIsChecked == null) {
                                milestone.checklistIsChecked = new ArrayList<>(milestone.checklist.size());
                                for (String s : milestone.checklist) {
                                    milestone.checklistIsChecked.add(false);
                                }
                                milestone.checklistIsChecked.set(v.getId(), isChecked);
                                mDatabase.put()
                                        .object(milestone)
                                        .prepare()
                                        .executeAsBlocking();
                            }
                            // Stores the new state and persists the whole milestone on the calling
                            // thread before any completion check.
                            milestone.checklistIsChecked.set(v.getId(), isChecked);
                            mDatabase.put()
                                    .object(milestone)
                                    .prepare()
                                    .executeAsBlocking();

                            // Completion only matters once a surgery is entered. The loop treats
                            // the checklist as complete unless it finds an unchecked box, and
                            // stops at the first one.
                            if (mIsSurgeryEntered) {
                                boolean milestoneComplete = true;
                                for (Boolean checked : milestone.checklistIsChecked) {
                                    if (!checked) {
                                        milestoneComplete = false;
                                        break;
                                    }
                                }
                                // A finished checklist clears the reminder flag, persists it and
                                // cancels the scheduled reminder. It then disables Remind Me,
                                // hides Cancel and logs a completion event labelled with the title
                                // and digest.
                                if (milestoneComplete) {
                                    milestone.isReminderSet = false;
                                    mDatabase.put()
                                            .object(milestone)
                                            .prepare()
                                            .executeAsBlocking();
                                    mNotificationScheduler.cancelReminder(milestone);
                                    btRemindMe.setEnabled(false);
                                    btCancelReminder.setVisibility(View.GONE);
                                    mAnalyticsManager.trackEvent(AnalyticsUtil.CATEGORY_MILESTONES, AnalyticsUtil.ACTION_MILESTONE_COMPLETE,
                                            milestone.title + " - " + milestone.digestInfo);
                                } else if (milestone.isReminderSet) {
                                    btRemindMe.setEnabled(false);
                                    btCancelReminder.setVisibility(View.VISIBLE);
                                } else {
                                    btRemindMe.setEnabled(true);
                                    btCancelReminder.setVisibility(View.GONE);
                                }
                            }

                            // Runs on every change, whether or not a surgery is entered.
                            mOnDailyTasksComplete.checkMilestonesComplete();
                        }
                    });
                    checkboxes.add(checkBox);

                    llCheckboxContainer.addView(checkBox, params);
                }
            }

            // The reminder buttons are exclusive. Remind Me is enabled only when no reminder is
            // set and the milestone's checklist is not finished, and Cancel is shown only when one
            // is set.
            btRemindMe.setEnabled(!milestone.isReminderSet
                    && !(mIsSurgeryEntered && milestone.checklistIsChecked != null && milestone.isComplete()));
            btCancelReminder.setVisibility(milestone.isReminderSet ? View.VISIBLE : View.GONE);
            btRemindMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker reports a delay in minutes, and the reminder is scheduled at the
                    // current time plus that delay.
                    ReminderPickerDialog dialog = ReminderPickerDialog.newInstance(new ReminderPickerDialog.ReminderListener() {
                        @Override
                        public void onTimeSelected(int futureInMinutes) {
                            // Uses the value cached at construction. When notifications are off,
                            // nothing is scheduled or saved, and the snackbar offers a Settings
                            // action that opens the app's device settings.
                            if (mIsNotificationsEnabled) {
                                mNotificationScheduler.scheduleReminder(milestone, DateTime.now().plusMinutes(futureInMinutes));
                                // Fallback text for any delay other than 30, 60 or 120 minutes.
                                String snackStringTwo = "a long, long time";
                                switch (futureInMinutes) {
                                    case 30:
                                        snackStringTwo = itemView.getContext().getString(R.string.reminder_30_minutes);
                                        break;
                                    case 60:
                                        snackStringTwo = itemView.getContext().getString(R.string.reminder_1_hour);
                                        break;
                                    case 120:
                                        snackStringTwo = itemView.getContext().getString(R.string.reminder_2_hours);
                                        break;
                                }
                                String snackStringOne = itemView.getContext().getString(R.string.reminder_set_1);
                                String snackStringThree = itemView.getContext().getString(R.string.reminder_set_2);
                                // The message is three strings joined together. For example, a
                                // 60-minute pick puts the reminder_1_hour text between
                                // reminder_set_1 and reminder_set_2.
                                SnackbarUtils.make(itemView, snackStringOne + snackStringTwo + snackStringThree);
                                mAnalyticsManager.trackEvent(AnalyticsUtil.CATEGORY_MILESTONES, AnalyticsUtil.ACTION_REMIND_ME,
                                        milestone.title + " - " + milestone.digestInfo, futureInMinutes);
                                // The buttons and flag change only after scheduling. The flag is
                                // persisted so a later rebind shows Cancel instead of an enabled
                                // Remind Me.
                                btRemindMe.setEnabled(false);
                                btCancelReminder.setVisibility(View.VISIBLE);
                                milestone.isReminderSet = true;
                                mDatabase.put()
                                        .object(milestone)
                                        .prepare()
                                        .executeAsBlocking();
                            } else {
                                View.OnClickListener onClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NavUtils.toDeviceAppSettings(v.getContext());
                                    }
                                };
                                SnackbarUtils.make(itemView, itemView.getContext().getString(R.string.reminder_disabled_error), onClickListener, itemView.getContext().getString(R.string.action_settings));
                            }
                        }
                    });
                    // Assumes the holder's context is an Activity and shows the picker through the
                    // framework fragment manager.
                    dialog.show(((Activity) itemView.getContext()).getFragmentManager(), "Reminder Picker");
                }
            });

            btCancelReminder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels the scheduled notification, then clears and persists the flag so a
                    // later rebind keeps Remind Me enabled.
                    mNotificationScheduler.cancelReminder(milestone);
                    btCancelReminder.setVisibility(View.GONE);
                    btRemindMe.setEnabled(true);
                    milestone.isReminderSet = false;
                    mDatabase.put()
                            .object(milestone)
                            .prepare()
                            .executeAsBlocking();
                }
            });

            btLearnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs before showing the dialog, with a label that joins the title and digest
                    // with " - ".
                    mAnalyticsManager.trackEvent(AnalyticsUtil.CATEGORY_MILESTONES, AnalyticsUtil.ACTION_LEARN_MORE,
                            milestone.title + " - " + milestone.digestInfo);
                    DetailedInfoDialog dialog = DetailedInfoDialog.newInstance(milestone.detailedInfo);
                    // Casts the context to BaseActivity, whereas Remind Me casts only to Activity;
                    // both use the framework fragment manager.
                    dialog.show(((BaseActivity) itemView.getContext()).getFragmentManager(), "Detailed Info");
                }
            });
        }

        /**
         * ViewHolders must provide custom logic for loading the Image for the given milestone
         * @param milestone
         */
        public abstract void loadImage(SurgeryMilestone milestone);
    }

}
