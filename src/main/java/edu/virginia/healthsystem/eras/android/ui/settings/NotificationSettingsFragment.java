/*
 * Lets the user turn each of four notification categories on or off. On creation the fragment
 * titles itself, hides the surgery action item and gets its data store and scheduler injected.
 * Once the view exists, each switch shows the stored preference and reports changes to onSwitch,
 * which saves the new value, adjusts scheduled notifications when a surgery has been entered, and
 * logs an analytics event. A snackbar offers a jump to system settings when the app's
 * notifications are blocked at the device level.
 */
package edu.virginia.healthsystem.eras.android.ui.settings;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import edu.virginia.healthsystem.eras.android.R;
import edu.virginia.healthsystem.eras.android.di.Dagger;
import edu.virginia.healthsystem.eras.android.notification.NotificationScheduler;
import edu.virginia.healthsystem.eras.android.persistence.DataStore;
import edu.virginia.healthsystem.eras.android.persistence.database.table.SurgeryMilestoneTableMeta;
import edu.virginia.healthsystem.eras.android.ui.MainActivity;
import edu.virginia.healthsystem.eras.android.ui.common.BaseFragment;
import edu.virginia.healthsystem.eras.android.ui.widget.CardViewItemWithSwitch;
import edu.virginia.healthsystem.eras.android.util.AnalyticsUtil;
import edu.virginia.healthsystem.eras.android.util.NavUtils;
import edu.virginia.healthsystem.eras.android.util.SnackbarUtils;
import edu.virginia.healthsystem.eras.android.util.SystemUtils;

import javax.inject.Inject;

public class NotificationSettingsFragment extends BaseFragment implements CardViewItemWithSwitch.SwitchListener {

    /**
     * Both are injected in onCreate, which the fragment lifecycle runs before onViewCreated reads
     * them.
     */
    @Inject DataStore mDataStore;
    @Inject NotificationScheduler mNotificationScheduler;
    /**
     * Filled by the view binder once the layout is inflated; their ids are the case labels that
     * onSwitch matches on.
     */
    @Bind(R.id.notification_settings_medications) CardViewItemWithSwitch mMedicationsSwitch;
    @Bind(R.id.notification_settings_diet) CardViewItemWithSwitch mDietSwitch;
    @Bind(R.id.notification_settings_actions) CardViewItemWithSwitch mActionsSwitch;
    @Bind(R.id.notification_settings_exercise) CardViewItemWithSwitch mExerciseSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.edit_notification_settings));
        ((MainActivity)getActivity()).setSurgeryActionItemVisibility(false);
        Dagger.mainComponent(getActivity()).inject(this);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_notification_settings;
    }

    @Override
    protected String getScreenName() {
        return AnalyticsUtil.SCREEN_EDIT_NOTIFICATIONS;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initial states come from the stored preferences and are applied before any listener is
        // attached, so restoring them does not reach onSwitch through these listeners.
        mMedicationsSwitch.setChecked(mDataStore.isMedicationsEnabled());
        mDietSwitch.setChecked(mDataStore.isDietEnabled());
        mActionsSwitch.setChecked(mDataStore.isActionsEnabled());
        mExerciseSwitch.setChecked(mDataStore.isExerciseEnabled());

        mMedicationsSwitch.setOnSwitchListener(this);
        mDietSwitch.setOnSwitchListener(this);
        mActionsSwitch.setOnSwitchListener(this);
        mExerciseSwitch.setOnSwitchListener(this);

        // This is only a warning: the switches stay usable, and the snackbar's settings action
        // opens the app's page in device settings.
        if (!SystemUtils.notificationsEnabled(getActivity())) {

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    NavUtils.toDeviceAppSettings(v.getContext());
                }
            };

            SnackbarUtils.make(view,
                    getString(R.string.notification_disabled_error),
                    onClickListener,
                    getString(R.string.action_settings));
        }
    }

    @Override
    public void onSwitch(View view) {
        // Read once per toggle. Without an entered surgery, only the preference and the analytics
        // event change, and nothing is scheduled or cancelled.
        final boolean isSurgerySet = mDataStore.isSurgeryEntered();
        // An id that matches none of the four cases falls through the switch with no effect.
        switch (view.getId()) {
            // The preference is saved before the scheduler runs in every case. Turning a category
            // on cancels everything and schedules all anew rather than adding one type; turning it
            // off cancels only that milestone type. Example: diet turned off with a surgery
            // entered calls setDietEnabled(false), then cancelAll(MILESTONE_TYPE_DIET), then logs
            // "Diet Notifications Off".
            case R.id.notification_settings_medications:
                mDataStore.setMedicationsEnabled(mMedicationsSwitch.isChecked());
                if(isSurgerySet) {
                    if (mMedicationsSwitch.isChecked()) {
                        mNotificationScheduler.cancelAll();
                        mNotificationScheduler.scheduleAll();
                    } else {
                        mNotificationScheduler.cancelAll(SurgeryMilestoneTableMeta.MILESTONE_TYPE_MEDICATION);
                    }
                }
                // The event label is the category name plus On or Off, taken from the switch's
                // state after the toggle, for example "Medications Notifications On";
                // mAnalyticsManager is inherited from BaseFragment.
                mAnalyticsManager.trackEvent(AnalyticsUtil.CATEGORY_SETTINGS, "Medications Notifications " + (mMedicationsSwitch.isChecked() ? "On" : "Off"));
                break;
            case R.id.notification_settings_diet:
                mDataStore.setDietEnabled(mDietSwitch.isChecked());
                if(isSurgerySet) {
                    if (mDietSwitch.isChecked()) {
                        mNotificationScheduler.cancelAll();
                        mNotificationScheduler.scheduleAll();
                    } else {
                        mNotificationScheduler.cancelAll(SurgeryMilestoneTableMeta.MILESTONE_TYPE_DIET);
                    }
                }
                mAnalyticsManager.trackEvent(AnalyticsUtil.CATEGORY_SETTINGS, "Diet Notifications " + (mDietSwitch.isChecked() ? "On" : "Off"));
                break;
            case R.id.notification_settings_actions:
                mDataStore.setActionsEnabled(mActionsSwitch.isChecked());
                if(isSurgerySet) {
                    if (mActionsSwitch.isChecked()) {
                        mNotificationScheduler.cancelAll();
                        mNotificationScheduler.scheduleAll();
                    } else {
                        mNotificationScheduler.cancelAll(SurgeryMilestoneTableMeta.MILESTONE_TYPE_ACTION);
                    }
                }
                mAnalyticsManager.trackEvent(AnalyticsUtil.CATEGORY_SETTINGS, "Actions Notifications " + (mActionsSwitch.isChecked() ? "On" : "Off"));
                break;
            case R.id.notification_settings_exercise:
                mDataStore.setExerciseEnabled(mExerciseSwitch.isChecked());
                if(isSurgerySet) {
                    if (mExerciseSwitch.isChecked()) {
                        mNotificationScheduler.cancelAll();
                        mNotificationScheduler.scheduleAll();
                    } else {
                        mNotificationScheduler.cancelAll(SurgeryMilestoneTableMeta.MILESTONE_TYPE_EXERCISE);
                    }
                }
                mAnalyticsManager.trackEvent(AnalyticsUtil.CATEGORY_SETTINGS, "Exercise Notifications " + (mExerciseSwitch.isChecked() ? "On" : "Off"));
                break;
        }
    }
}
