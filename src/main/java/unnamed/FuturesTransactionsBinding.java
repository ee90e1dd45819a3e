/*
 * Holds the futures transactions layout's root, empty state view, list container and list.
 * inflate() creates the layout unattached, and bind() finds the three children by id, throwing if
 * any is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.NoChildStateRecyclerView;

import com.taldaria.wazirx.R;

/** The futures transactions screen: the trades list in its container and the empty state over it. */
public final class FuturesTransactionsBinding implements ViewBinding {
    public final LinearLayout root;
    public final EmptyStateView emptyStateView;
    public final RelativeLayout listContainer;
    public final NoChildStateRecyclerView recyclerView;

    public FuturesTransactionsBinding(LinearLayout root, EmptyStateView emptyStateView, RelativeLayout listContainer, NoChildStateRecyclerView recyclerView) {
        this.root = root;
        this.emptyStateView = emptyStateView;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Leaves the new view unattached.
     */
    public static FuturesTransactionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FuturesTransactionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only afterwards, so attachToParent true with a null parent
        // throws a NullPointerException.
        View view = inflater.inflate(R.layout.fragment_futures_my_transaction, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookups run in this order and id tracks the current one, so the exception names the
     * first view not found.
     */
    public static FuturesTransactionsBinding bind(View view) {
        int id = R.id.empty_state_view;
        EmptyStateView emptyStateView = view.findViewById(id);
        if (emptyStateView != null) {
            id = R.id.list_container;
            RelativeLayout listContainer = view.findViewById(id);
            if (listContainer != null) {
                id = R.id.trades_list;
                NoChildStateRecyclerView recyclerView = view.findViewById(id);
                if (recyclerView != null) {
                    // The view passed in must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new FuturesTransactionsBinding((LinearLayout) view, emptyStateView, listContainer, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
