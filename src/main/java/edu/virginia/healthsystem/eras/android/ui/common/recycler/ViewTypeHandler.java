package edu.virginia.healthsystem.eras.android.ui.common.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A ViewTypeHandler is responsible for knowing how to handle a specific ViewType:
 * The general flow for the {@link RecyclerView.Adapter} is:
 *
 * 1) {@link RecyclerView.Adapter#getItemViewType(int)}  -> If a ViewHolder already exists for a view type
 *      re-use it, or create a new one
 * 2) {@link RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int viewType)} -> the viewType returned
 *      from step 1
 * 3) {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}
 * 4) Repeat 1-3 as needed for all views in adapter
 *
 * This class extends from this pattern by requiring the ViewTypeHandler to not only create the viewType,
 * but provide the actual ViewHolder
 * It also requires the ViewTypeHandler to determine which items it is responsible for, independent of
 * the adapter
 *
 *
 * This method allows you to separate responsibilities in your own Adapters,
 * by compartmentalizing the logic responsible for determining the viewType, viewHolders, and onBind logic
 * for each viewType.
 *
 * Although in theory, a ViewTypeHandler can handle more than 1 viewType, this API is designed for
 * handling 1 view type per ViewTypeHandler. If you need to handle multiple ViewTypes per handler, it is
 * recommended to breakout the logic into multiple handlers.
 *
 */
public interface ViewTypeHandler<T> {


    /**
     * Must stay constant, because the manager keys the handler by this value when adding and
     * removing it.
     */
    int getItemViewType();

    /**
     * Must not return null; the manager throws if it does.
     */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup);

    /**
     * True if the item at position belongs to this handler. The manager uses the first handler
     * that answers true.
     */
    boolean handlesViewType(@NonNull List<T> listItems, int position);

    /**
     * The holder comes from this handler's onCreateViewHolder, so it can be cast to that type.
     */
    void onBindViewHolder(@NonNull List<T> listItems, int position, @NonNull RecyclerView.ViewHolder holder);

}
