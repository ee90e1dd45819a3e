/*
 * Holds the views of the fragment_futures_orders layout for a futures orders list screen. inflate
 * creates that layout and passes it to bind, while bind looks up each required child of an
 * existing root by id. The past orders fragment uses these fields to switch the pull-to-refresh
 * indicator, the empty state, the list container and the loading overlay. bind either returns a
 * binding with every field set or throws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.NoChildStateRecyclerView;

import com.taldaria.wazirx.R;

/** A futures orders list screen (open or past orders): the list in its container under a pull-to-refresh, its empty state, and the container the loading overlay covers. */
public final class FuturesOrdersBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the view it receives to ConstraintLayout, so the layout's root
     * element must be one.
     */
    public final ConstraintLayout root;
    public final SwipeRefreshLayout swipeRefresh;
    public final ConstraintLayout listContainer;
    public final NoChildStateRecyclerView ordersList;
    public final EmptyStateView emptyState;
    /**
     * overlayParent and overlayView are the pair the fragment passes to toggleViews; overlayView
     * is found by the orders_summary id.
     */
    public final ConstraintLayout overlayParent;
    public final View overlayView;

    public FuturesOrdersBinding(ConstraintLayout root, SwipeRefreshLayout swipeRefresh, ConstraintLayout listContainer, NoChildStateRecyclerView ordersList, EmptyStateView emptyState, ConstraintLayout overlayParent, View overlayView) {
        this.root = root;
        this.swipeRefresh = swipeRefresh;
        this.listContainer = listContainer;
        this.ordersList = ordersList;
        this.emptyState = emptyState;
        this.overlayParent = overlayParent;
        this.overlayView = overlayView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FuturesOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * The view is inflated with attachToRoot false, so parent only supplies layout params, and it
     * is added by hand when attachToParent is set; attachToParent true requires a non-null parent.
     */
    public static FuturesOrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_futures_orders, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FuturesOrdersBinding bind(View view) {
        // id is set before each lookup, so when one returns null the exception below names that
        // first missing view and no later lookup runs.
        int id = R.id.orders_swipe_refresh;
        SwipeRefreshLayout swipeRefresh = view.findViewById(id);
        if (swipeRefresh != null) {
            id = R.id.orders_list_container;
            ConstraintLayout listContainer = view.findViewById(id);
            if (listContainer != null) {
                id = R.id.orders_list;
                NoChildStateRecyclerView ordersList = view.findViewById(id);
                if (ordersList != null) {
                    id = R.id.orders_empty_state;
                    EmptyStateView emptyState = view.findViewById(id);
                    if (emptyState != null) {
                        id = R.id.orders_container;
                        ConstraintLayout overlayParent = view.findViewById(id);
                        if (overlayParent != null) {
                            id = R.id.orders_summary;
                            View overlayView = view.findViewById(id);
                            if (overlayView != null) {
                                return new FuturesOrdersBinding((ConstraintLayout) view, swipeRefresh, listContainer, ordersList, emptyState, overlayParent, overlayView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
