/*
 * Callback asked to recheck whether all completable list items are done.
 */
package edu.virginia.healthsystem.eras.android.ui.dailyupdates.recycler;

public interface OnDailyTasksComplete {
    void checkMilestonesComplete();
}
