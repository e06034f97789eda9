/*
 * Adapter that hands view-type lookup, holder creation and binding for its item list to a
 * ViewTypeHandlerManager. Subclasses register handlers on that manager and supply getItemCount.
 */
package edu.virginia.healthsystem.eras.android.ui.common.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseViewTypeAdapter<T> extends RecyclerView.Adapter {

    protected List<T> listItems;

    protected ViewTypeHandlerManager<T> mViewTypeHandlerManager = new ViewTypeHandlerManager<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return mViewTypeHandlerManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mViewTypeHandlerManager.onBindViewHolder(listItems, position, holder);
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeHandlerManager.getItemViewType(listItems, position);
    }

    public List<T> getListItems() {
        return listItems;
    }

    /**
     * Only swaps the reference. The RecyclerView is not notified, so the caller has to trigger a
     * refresh itself.
     */
    public void setItems(List<T> listItems) {
        this.listItems = listItems;
    }
}
