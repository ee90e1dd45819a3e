/*
 * Stores the futures wallet list screen's views, which the caller finds and passes in. getRoot
 * returns the root already typed as ConstraintLayout.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.StatusInfoView;

/** The futures wallets list screen: the wallet list, its status banner, empty state and pull-to-refresh. */
public final class FragmentFuturesWalletsListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final EmptyStateView emptyStateView;
    public final RecyclerView listView;
    public final StatusInfoView statusView;
    public final LinearLayout listContainer;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Only stores the arguments; nothing is checked, so a null passed for any view stays null in
     * its field.
     */
    public FragmentFuturesWalletsListBinding(ConstraintLayout root, EmptyStateView emptyStateView, RecyclerView listView,
                                             StatusInfoView statusView, LinearLayout listContainer,
                                             SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.emptyStateView = emptyStateView;
        this.listView = listView;
        this.statusView = statusView;
        this.listContainer = listContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root as a ConstraintLayout rather than a plain View.
        return root;
    }
}
