/*
 * Registry that maps each view type to one ViewTypeHandler. An adapter asks it which type a
 * position has, then to create a holder for that type, then to bind the holder. Each step looks
 * the handler up by view type in the same SparseArray, so a handler has to stay registered while
 * holders of its type exist.
 */
package edu.virginia.healthsystem.eras.android.ui.common.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

public class ViewTypeHandlerManager<T>{

    /**
     * SparseArray keeps its keys sorted ascending, and valueAt walks them in that order.
     */
    private SparseArray<ViewTypeHandler<T>> mViewTypeHandlers;

    public ViewTypeHandlerManager(){
        mViewTypeHandlers = new SparseArray<>();
    }

    public ViewTypeHandlerManager<T> addViewTypeHandler(@NonNull ViewTypeHandler<T> handler){
        int viewType = handler.getItemViewType();
        // A second handler for the same view type is rejected rather than replacing the first.
        if (mViewTypeHandlers.get(viewType) != null){
            throw new IllegalArgumentException("A ViewTypeHandler is already registered for the viewType = " + viewType);
        }
        mViewTypeHandlers.put(viewType, handler);
        return this;
    }

    /**
     * Removes by the handler's view type, so it drops whatever handler is registered under that
     * type, even a different instance.
     */
    public ViewTypeHandlerManager<T> removeViewTypeHandler(@NonNull ViewTypeHandler<T> handler){
        mViewTypeHandlers.remove(handler.getItemViewType());
        return this;
    }

    public ViewTypeHandlerManager<T> removeViewTypeHandler(int viewType){
        mViewTypeHandlers.remove(viewType);
        return this;
    }

    public int getItemViewType(@NonNull List<T> listItems, int position){

        // The first handler in ascending view-type order that claims the position wins. For
        // example, if handlers for types 1 and 2 both claim position 0, the result is 1.
        for (int i=0; i<mViewTypeHandlers.size(); i++){
            ViewTypeHandler<T> viewTypeHandler = mViewTypeHandlers.valueAt(i);
            if (viewTypeHandler.handlesViewType(listItems, position)){
                return viewTypeHandler.getItemViewType();
            }
        }
        throw new IllegalArgumentException("No ViewTypeHandler for position: " + position);
    }


    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType){
        ViewTypeHandler<T> viewTypeHandler = mViewTypeHandlers.get(viewType);
        if (viewTypeHandler == null){
            throw new NullPointerException("No ViewTypeHandler for ViewType: " + viewType);
        }
        RecyclerView.ViewHolder viewHolder = viewTypeHandler.onCreateViewHolder(parent);
        if (viewHolder == null){
            throw new NullPointerException("ViewHolder returned from ViewTypeHandler " + viewTypeHandler
                    + " for ViewType =" + viewType + " is null");
        }
        return viewHolder;
    }

    public void onBindViewHolder(@NonNull List<T> listItems,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder viewHolder){
        // The holder's own view type is used instead of recomputing it from the list, so binding
        // goes to the handler that created the holder.
        ViewTypeHandler<T> viewTypeHandler = mViewTypeHandlers.get(viewHolder.getItemViewType());
        if (viewTypeHandler == null){
            throw new NullPointerException("No ViewTypeHandler for ViewType: " + viewHolder.getItemViewType());
        }
        viewTypeHandler.onBindViewHolder(listItems, position, viewHolder);
    }
}
