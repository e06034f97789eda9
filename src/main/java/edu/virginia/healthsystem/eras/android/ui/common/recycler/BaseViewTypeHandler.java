/*
 * Holds the single view type that a handler reports, fixed at construction. Subclasses supply
 * holder creation, position matching and binding.
 */
package edu.virginia.healthsystem.eras.android.ui.common.recycler;

public abstract class BaseViewTypeHandler<T> implements ViewTypeHandler<T> {

    protected int viewType;

    public BaseViewTypeHandler(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(){
        return viewType;
    }
}
