/*
 * Turns the inflated layout into typed fields: inflate builds the view tree, then bind looks up
 * each required child by id and fails at once if any is missing, so every field is non-null once
 * construction succeeds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;

/**
 * View binding of layout/fragment_my_orders_list: the My Orders list (RefreshableListFragment), a
 * pull-to-refresh around the order list and the empty state shown in its place.
 */
public final class MyOrdersListBinding implements ViewBinding {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ConstraintLayout contentLayout;
    public final RecyclerView listView;
    public final EmptyStateView emptyStateView;

    private MyOrdersListBinding(SwipeRefreshLayout swipeRefreshLayout, ConstraintLayout contentLayout,
                                RecyclerView listView, EmptyStateView emptyStateView) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.emptyStateView = emptyStateView;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return swipeRefreshLayout;
    }

    public static MyOrdersListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand, so the returned view is the
        // layout's own root rather than the parent, which bind then casts.
        View view = inflater.inflate(R.layout.fragment_my_orders_list, parent, false);
        // When attachToParent is true, parent must not be null.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MyOrdersListBinding bind(View root) {
        // The root view itself must be the SwipeRefreshLayout, or this cast throws
        // ClassCastException.
        return new MyOrdersListBinding((SwipeRefreshLayout) root,
                (ConstraintLayout) require(root, R.id.content_layout),
                (RecyclerView) require(root, R.id.list_view),
                (EmptyStateView) require(root, R.id.empty_state_view));
    }

    private static View require(View root, int id) {
        View child = ViewFinder.findChildViewById(root, id);
        // A missing child is reported by its resource name, so a layout change surfaces when
        // binding, not later at use.
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return child;
    }
}
