/*
 * Shows an alert dialog with three checkboxes for 30, 60 or 120 minutes, and reports the chosen
 * count to a ReminderListener when OK is pressed. The click handlers keep at most one box checked.
 * The OK handler reads the boxes from top to bottom, so the first checked box decides the value.
 * Build the dialog through newInstance so the listener is set before OK can be pressed.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import edu.virginia.healthsystem.eras.android.R;

public class ReminderPickerDialog extends DialogFragment {
    @Bind(R.id.cb_30_min) CheckBox cbThirtyMinutes;
    @Bind(R.id.cb_1_hr) CheckBox cbOneHour;
    @Bind(R.id.cb_2_hrs) CheckBox cbTwoHours;

    private ReminderListener mReminderListener;

    public static ReminderPickerDialog newInstance(ReminderListener listener) {
        ReminderPickerDialog dialog = new ReminderPickerDialog();
        dialog.setReminderListener(listener);
        return dialog;
    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_reminder_picker, null);
        // Binding must happen here, before the OK listener can run, because that listener reads
        // the three checkbox fields.
        ButterKnife.bind(this, dialogView);
        builder.setView(dialogView)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If no box is checked, for example after the user unchecks the only
                        // checked box, the listener is not called.
                        if (cbThirtyMinutes.isChecked()) {
                            mReminderListener.onTimeSelected(30);
                        } else if (cbOneHour.isChecked()) {
                            mReminderListener.onTimeSelected(60);
                        } else if (cbTwoHours.isChecked()) {
                            mReminderListener.onTimeSelected(120);
                        }
                    }
                });
        return builder.create();
    }

    public void setReminderListener(ReminderListener listener) {
        mReminderListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound checkbox fields once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Each handler unchecks the other two boxes and leaves the clicked box in whatever state its
     * own toggle gave it, so clicking an already checked box leaves none checked.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.cb_30_min)
    public void thirtyPressed() {
        cbOneHour.setChecked(false);
        cbTwoHours.setChecked(false);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.cb_1_hr)
    public void sixtyPressed() {
        cbThirtyMinutes.setChecked(false);
        cbTwoHours.setChecked(false);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.cb_2_hrs)
    public void twoHoursPressed() {
        cbThirtyMinutes.setChecked(false);
        cbOneHour.setChecked(false);
    }

    public interface ReminderListener {
        void onTimeSelected(int minutes);
    }
}
