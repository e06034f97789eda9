/*
 * Stand-in: no served version of betterpickers holds RadialTimePickerDialog, which the app calls.
 * This class keeps just the members that MainActivity and EditSurgeryFragment use and hands the
 * picking on to betterpickers 3.1.0's RadialTimePickerDialogFragment.
 */
package com.codetroopers.betterpickers.radialtimepicker;

public class RadialTimePickerDialog extends RadialTimePickerDialogFragment {

    public static RadialTimePickerDialog newInstance(final OnTimeSetListener listener, int hourOfDay,
                                                     int minute, boolean is24HourMode) {
        final RadialTimePickerDialog dialog = new RadialTimePickerDialog();
        dialog.setStartTime(hourOfDay, minute);
        if (is24HourMode) {
            dialog.setForced24hFormat();
        } else {
            dialog.setForced12hFormat();
        }
        dialog.setOnTimeSetListener(new RadialTimePickerDialogFragment.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialTimePickerDialogFragment fragment, int hourOfDay, int minute) {
                listener.onTimeSet(dialog, hourOfDay, minute);
            }
        });
        return dialog;
    }

    public interface OnTimeSetListener {
        void onTimeSet(RadialTimePickerDialog dialog, int hourOfDay, int minute);
    }
}
