/*
 * Stand-in: no served version of betterpickers holds CalendarDatePickerDialog, which the app calls.
 * This class keeps just the members that EditSurgeryFragment uses and hands the picking on to
 * betterpickers 3.1.0's CalendarDatePickerDialogFragment.
 */
package com.codetroopers.betterpickers.calendardatepicker;

import java.util.Calendar;

public class CalendarDatePickerDialog extends CalendarDatePickerDialogFragment {

    public static CalendarDatePickerDialog newInstance(final OnDateSetListener listener, int year,
                                                       int monthOfYear, int dayOfMonth) {
        final CalendarDatePickerDialog dialog = new CalendarDatePickerDialog();
        dialog.setPreselectedDate(year, monthOfYear, dayOfMonth);
        dialog.setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {
            @Override
            public void onDateSet(CalendarDatePickerDialogFragment fragment, int year, int monthOfYear, int dayOfMonth) {
                listener.onDateSet(dialog, year, monthOfYear, dayOfMonth);
            }
        });
        return dialog;
    }

    /**
     * Allows dates from the first day of startYear to the last day of endYear.
     */
    public void setYearRange(int startYear, int endYear) {
        setDateRange(new MonthAdapter.CalendarDay(startYear, Calendar.JANUARY, 1),
                new MonthAdapter.CalendarDay(endYear, Calendar.DECEMBER, 31));
    }

    public interface OnDateSetListener {
        void onDateSet(CalendarDatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }
}
