/*
 * Builds and holds the views of the spot wallets list screen. inflate turns the layout into a view
 * tree, bind finds the four child views by id and wraps them with the root, and getRoot returns
 * that root for the fragment to show. If the layout lacks any of the four views, bind throws a
 * NullPointerException that names the first id it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.StatusInfoView;

import com.taldaria.wazirx.R;

/** The spot wallets list screen: the funds status banner, the wallet list under a pull-to-refresh and the empty state. */
public final class FragmentSpotWalletsListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EmptyStateView emptyStateView;
    public final RecyclerView fundsCurrencyListView;
    public final StatusInfoView fundsStatusView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentSpotWalletsListBinding(ConstraintLayout root, EmptyStateView emptyStateView, RecyclerView fundsCurrencyListView, StatusInfoView fundsStatusView, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.emptyStateView = emptyStateView;
        this.fundsCurrencyListView = fundsCurrencyListView;
        this.fundsStatusView = fundsStatusView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Two-argument form that never attaches the new view to parent.
     */
    public static FragmentSpotWalletsListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentSpotWalletsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, so the layout takes its parameters from parent without
        // being attached to it; when attachToParent is true, the view is attached just after with
        // addView.
        View view = inflater.inflate(R.layout.fragment_spot_wallets_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks the views up in a fixed order and sets id before each lookup, so when a check fails
     * the throw below names the id that was missing. The root itself must be a ConstraintLayout,
     * or the cast fails.
     */
    public static FragmentSpotWalletsListBinding bind(View view) {
        int id = R.id.empty_state_view;
        EmptyStateView emptyStateView = view.findViewById(id);
        if (emptyStateView != null) {
            id = R.id.funds_currency_list_view;
            RecyclerView fundsCurrencyListView = view.findViewById(id);
            if (fundsCurrencyListView != null) {
                id = R.id.funds_status_view;
                StatusInfoView fundsStatusView = view.findViewById(id);
                if (fundsStatusView != null) {
                    id = R.id.swipe_refresh_layout;
                    SwipeRefreshLayout swipeRefreshLayout = view.findViewById(id);
                    if (swipeRefreshLayout != null) {
                        return new FragmentSpotWalletsListBinding((ConstraintLayout) view, emptyStateView, fundsCurrencyListView, fundsStatusView, swipeRefreshLayout);
                    }
                }
            }
        }
        // Reached only after a failed null check; getResourceName turns the int id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
