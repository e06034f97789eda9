/*
 * Adapter whose item count is the list size, or zero while no list is set.
 */
package edu.virginia.healthsystem.eras.android.ui.common.recycler;

public class ListViewTypeAdapter<T> extends BaseViewTypeAdapter<T> {


    @Override
    public int getItemCount() {
        return (listItems == null ? 0 : listItems.size());
    }
}
