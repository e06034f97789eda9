/*
 * Items that report through isComplete whether they are complete.
 */
package edu.virginia.healthsystem.eras.android.ui.common.recycler;

public interface Completable {

    boolean isComplete();
}
