/*
 * Builds and binds the surgery checklist row: eight checkboxes whose states are kept as a list of
 * booleans, a Remind Me button that schedules a notification after a delay picked in a dialog, and
 * a Cancel Reminder button. Each constructor fills DataStore and NotificationScheduler through
 * Dagger before any holder exists, and the inner holder reads those fields and the optional
 * completion listener from its enclosing handler. Each checkbox change writes the whole list to
 * DataStore, tells the listener and recomputes the buttons, while every schedule and cancel also
 * updates the stored reminder flag.
 */
package edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.handlers;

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
import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewHolder;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.BaseViewTypeHandler;
import edu.virginia.healthsystem.eras.android.ui.common.recycler.Viewable;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.ReminderPickerDialog;
import edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler.OnDailyTasksComplete;
import edu.virginia.healthsystem.eras.android.ui.mysurgery.recycler.items.SurgeryChecklistItem;
import edu.virginia.healthsystem.eras.android.ui.widget.AnchoredCheckbox;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;
import edu.virginia.healthsystem.eras.android.util.NavUtils;
import edu.virginia.healthsystem.eras.android.util.SnackbarUtils;
import edu.virginia.healthsystem.eras.android.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class SurgeryChecklistViewTypeHandler extends BaseViewTypeHandler<Viewable> {

    /**
     * Filled by the Dagger injection in the constructors; holds the saved checklist and the
     * reminder flag that the holder reads and writes.
     */
    @Inject DataStore mDataStore;
    /**
     * Also injected; schedules and cancels the checklist reminder.
     */
    @Inject NotificationScheduler mNotificationScheduler;
    private LayoutInflater mLayoutInflater;
    /**
     * Null when the two-argument constructor is used, which is why the check listener tests it
     * before calling.
     */
    private OnDailyTasksComplete mTasksCompleteListener;

    public SurgeryChecklistViewTypeHandler(Activity context, int viewType,
                                           OnDailyTasksComplete listener) {
        super(viewType);
        // Injection runs first in both constructors so mDataStore and mNotificationScheduler are
        // set before any holder can use them.
        Dagger.mainComponent(context).inject(this);
        mLayoutInflater = context.getLayoutInflater();
        mTasksCompleteListener = listener;
    }
    public SurgeryChecklistViewTypeHandler(Activity context, int viewType) {
        super(viewType);
        Dagger.mainComponent(context).inject(this);
        mLayoutInflater = context.getLayoutInflater();
    }

    @Override
    public boolean handlesViewType(@NonNull List<Viewable> listItems,
                                   int position) {
        // Null entries fail instanceof and are never claimed here; an out-of-range position throws
        // from get.
        return listItems.get(position) instanceof SurgeryChecklistItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated against parent for layout params only; the RecyclerView attaches the row.
        return new SurgeryChecklistViewHolder(mLayoutInflater.inflate(R.layout.item_surgery_checklist,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<Viewable> items, int position,
                                 @NonNull RecyclerView.ViewHolder viewHolder) {
        // The casts depend on handlesViewType having accepted this position, or they throw
        // ClassCastException.
        SurgeryChecklistItem item = (SurgeryChecklistItem) items.get(position);
        SurgeryChecklistViewHolder holder = (SurgeryChecklistViewHolder) viewHolder;
        holder.setContent(item);
    }

    /**
     * Not static, unlike the other handlers' holders, so each instance reaches the enclosing
     * handler's injected fields and listener.
     */
    class SurgeryChecklistViewHolder extends BaseViewHolder<SurgeryChecklistItem> {
        @Bind(R.id.bt_remind_me) Button btRemindMe;
        @Bind(R.id.bt_cancel_reminder) Button btCancelReminder;
        @Bind({R.id.checkbox_1, R.id.checkbox_2, R.id.checkbox_3, R.id.checkbox_4, R.id.checkbox_5,
                R.id.checkbox_6, R.id.checkbox_7, R.id.checkbox_8})
        List<AnchoredCheckbox> checkboxes;

        public SurgeryChecklistViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setContent(final SurgeryChecklistItem content) {
            // A stored list is copied onto the boxes by index and must hold a non-null entry for
            // each of the eight boxes, or get or unboxing throws.
            if (content.checklist != null) {
                for (int i = 0; i < checkboxes.size(); i++) {
                    checkboxes.get(i).setChecked(content.checklist.get(i));
                }
            } else {
                // With no stored list, eight false entries are created on the item itself and the
                // boxes are shown unchecked; the entries are only persisted once a box changes.
                content.checklist = new ArrayList<>(checkboxes.size());
                for (AnchoredCheckbox checkbox : checkboxes) {
                    content.checklist.add(false);
                    checkbox.setChecked(false);
                }
            }

            // One listener serves all eight boxes and captures this content, so rebinding a
            // recycled holder to another item installs a new listener tied to that item.
            AnchoredCheckbox.CheckListener checkBoxListener =
                    new AnchoredCheckbox.CheckListener() {
                @Override
                public void onCheckChanged(View v, boolean isChecked) {
                    // Each box's tag must be a decimal string giving its index in the list; tag
                    // "3" updates entry 3, and a non-numeric tag throws NumberFormatException. The
                    // entry is set first so the save and isComplete both see the new value.
                    content.checklist.set(Integer.parseInt((String) v.getTag()), isChecked);
                    // The whole list is saved on every change, not just the changed entry.
                    mDataStore.setSurgeryChecklist(content.checklist);
                    boolean surgeryChecklistComplete = content.isComplete();

                    if (mTasksCompleteListener != null) {
                        // Called on every change, complete or not, so the listener decides for
                        // itself what counts as done.
                        mTasksCompleteListener.checkMilestonesComplete();
                    }

                    // Finishing the checklist cancels any pending reminder and clears its flag, so
                    // a completed list keeps no reminder; Remind Me is disabled and the milestone
                    // event is sent whenever a change leaves the list complete.
                    if (surgeryChecklistComplete) {
                        mNotificationScheduler.cancelSurgeryChecklistReminder();
                        mDataStore.setSurgeryChecklistReminder(false);

                        btRemindMe.setEnabled(false);
                        btCancelReminder.setVisibility(View.GONE);

                        AnalyticsManager.getInstance(itemView.getContext()).trackEvent(AnalyticsUtil.CATEGORY_MILESTONES,
                                AnalyticsUtil.ACTION_MILESTONE_COMPLETE, "Surgery Checklist");
                    }
                    else if (mDataStore.isSurgeryChecklistReminderSet()) {
                        btRemindMe.setEnabled(false);
                        btCancelReminder.setVisibility(View.VISIBLE);
                    } else {
                        btRemindMe.setEnabled(true);
                        btCancelReminder.setVisibility(View.GONE);
                    }
                }
            };

            for (AnchoredCheckbox checkBox : checkboxes) {
                checkBox.setOnCheckedListener(checkBoxListener);
            }

            // Initial button state comes from the stored reminder flag, and Remind Me stays off for
            // a finished checklist.
            if (mDataStore.isSurgeryChecklistReminderSet()) {
                btRemindMe.setEnabled(false);
            } else {
                btRemindMe.setEnabled(!content.isComplete());
                btCancelReminder.setVisibility(View.GONE);
            }

            btRemindMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker reports a delay in minutes; the scheduling happens in
                    // onTimeSelected, not when this click returns.
                    ReminderPickerDialog dialog = ReminderPickerDialog.newInstance(
                            new ReminderPickerDialog.ReminderListener() {
                        @Override
                        public void onTimeSelected(int futureInMinutes) {
                            // With notifications off nothing is scheduled and the flag is left
                            // unchanged; the user instead gets a snackbar whose action opens the
                            // app's settings.
                            if (SystemUtils.notificationsEnabled(itemView.getContext())) {
                                // The reminder time is now plus the chosen delay, so a choice of
                                // 60 schedules it one hour after the pick; the flag is set only
                                // after scheduling.
                                mNotificationScheduler.scheduleSurgeryChecklistReminder(DateTime
                                        .now().plusMinutes(futureInMinutes));
                                mDataStore.setSurgeryChecklistReminder(true);

                                String snackStringTwo;
                                // Only 30, 60 and 120 have a string resource for the middle of the
                                // message; any other value uses the fixed fallback text.
                                switch (futureInMinutes) {
                                    case 30:
                                        snackStringTwo = itemView.getContext()
                                                .getString(R.string.reminder_30_minutes);
                                        break;
                                    case 60:
                                        snackStringTwo = itemView.getContext()
                                                .getString(R.string.reminder_1_hour);
                                        break;
                                    case 120:
                                        snackStringTwo = itemView.getContext()
                                                .getString(R.string.reminder_2_hours);
                                        break;
                                    default:
                                        snackStringTwo = "a long, long time";
                                }
                                String snackStringOne = itemView.getContext()
                                        .getString(R.string.reminder_set_1);
                                String snackStringThree = itemView.getContext()
                                        .getString(R.string.reminder_set_2);

                                // The three parts are joined with no separator added, e.g. for 120
                                // the text is reminder_set_1, then reminder_2_hours, then
                                // reminder_set_2.
                                SnackbarUtils.make(itemView, snackStringOne + snackStringTwo
                                        + snackStringThree);

                                // These mirror the flag just set: a second reminder can't be
                                // requested until this one is cancelled.
                                btRemindMe.setEnabled(false);
                                btCancelReminder.setVisibility(View.VISIBLE);
                            } else {
                                View.OnClickListener onClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NavUtils.toDeviceAppSettings(v.getContext());
                                    }
                                };
                                SnackbarUtils.make(itemView, itemView.getContext()
                                        .getString(R.string.reminder_disabled_error), onClickListener,
                                        itemView.getContext().getString(R.string.action_settings));
                            }
                        }
                    });
                    // The cast requires the row's context to be an Activity; the dialog goes on
                    // its framework fragment manager under the tag Reminder Picker.
                    dialog.show(((Activity) itemView.getContext()).getFragmentManager(),
                            "Reminder Picker");
                }
            });

            btCancelReminder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling clears both the scheduled notification and the stored flag, so
                    // later binds and check changes see no pending reminder.
                    mNotificationScheduler.cancelSurgeryChecklistReminder();
                    mDataStore.setSurgeryChecklistReminder(false);

                    btCancelReminder.setVisibility(View.GONE);
                    btRemindMe.setEnabled(true);
                }
            });
        }
    }
}
