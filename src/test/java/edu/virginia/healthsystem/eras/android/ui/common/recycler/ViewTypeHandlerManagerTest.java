/*
 * Checks how ViewTypeHandlerManager picks among registered handlers for a list position, and what
 * it throws when registration clashes or no handler fits. The stub Handler claims positions whose
 * item equals a fixed string and can be set to return no view holder, so each failure path can be
 * reached on purpose.
 */
package edu.virginia.healthsystem.eras.android.ui.common.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import edu.virginia.healthsystem.eras.android.AppTestCase;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * How the manager picks a handler, and the errors for missing or clashing handlers.
 */
public class ViewTypeHandlerManagerTest extends AppTestCase {

    private final List<String> items = Arrays.asList("a", "b");
    private final ViewTypeHandlerManager<String> manager = new ViewTypeHandlerManager<>();

    @Test(expected = IllegalArgumentException.class)
    public void secondHandlerForAViewTypeIsRejected() {
        // A second handler under view type 3 is rejected even though it claims a different item.
        manager.addViewTypeHandler(new Handler(3, "a", true)).addViewTypeHandler(new Handler(3, "b", true));
    }

    @Test(expected = IllegalArgumentException.class)
    public void positionNoHandlerClaimsThrows() {
        manager.addViewTypeHandler(new Handler(3, "a", true));
        // Position 1 holds "b", which the only registered handler does not claim.
        manager.getItemViewType(items, 1);
    }

    @Test(expected = NullPointerException.class)
    public void creatingHolderForUnknownViewTypeThrows() {
        manager.addViewTypeHandler(new Handler(3, "a", true));
        // View type 4 has no handler, and this surfaces as a NullPointerException rather than an
        // IllegalArgumentException.
        manager.onCreateViewHolder(new FrameLayout(app()), 4);
    }

    @Test(expected = NullPointerException.class)
    public void handlerReturningNoHolderThrows() {
        manager.addViewTypeHandler(new Handler(3, "a", false));
        // The handler for type 3 exists but returns null, and the manager rejects that with a
        // NullPointerException.
        manager.onCreateViewHolder(new FrameLayout(app()), 3);
    }

    @Test
    public void lowestViewTypeWinsWhenHandlersOverlap() {
        manager.addViewTypeHandler(new Handler(7, "b", true))
                .addViewTypeHandler(new Handler(5, "b", true))
                .addViewTypeHandler(new Handler(2, "a", true));
        // Types 7 and 5 both claim "b" at position 1. The lower type 5 wins although 7 was added
        // first, so insertion order does not decide.
        assertEquals(5, manager.getItemViewType(items, 1));
    }

    private static class Handler extends BaseViewTypeHandler<String> {
        private final String claimed;
        private final boolean createsHolder;

        Handler(int viewType, String claimed, boolean createsHolder) {
            super(viewType);
            this.claimed = claimed;
            this.createsHolder = createsHolder;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return createsHolder ? new RecyclerView.ViewHolder(new View(parent.getContext())) { } : null;
        }

        @Override
        public boolean handlesViewType(@NonNull List<String> listItems, int position) {
            // Claims a position by comparing the item text with this handler's string, and by
            // nothing else.
            return claimed.equals(listItems.get(position));
        }

        @Override
        public void onBindViewHolder(@NonNull List<String> listItems, int position, @NonNull RecyclerView.ViewHolder holder) {
        }
    }
}
