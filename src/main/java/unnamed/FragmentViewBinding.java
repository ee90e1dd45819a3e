package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a fragment layout with seven views after the root, told apart by {@link #kind}:
 * 2 is the futures trade screen (fragment_futures_trade): empty state, scroll view, pull-to-refresh,
 * the orders/positions list, its container and header, and the trade terminal. Callers cast each
 * view to its widget type.
 */
public final class FragmentViewBinding implements ViewBinding {
    public final View root;
    public final View emptyState;
    public final View scrollView;
    public final View swipeRefreshLayout;
    public final View tradeComponentsList;
    public final View tradeListContainer;
    public final View tradeListHeader;
    public final View tradeTerminal;
    public final int kind;

    public FragmentViewBinding(View root, View emptyState, View scrollView, View swipeRefreshLayout,
            View tradeComponentsList, View tradeListContainer, View tradeListHeader, View tradeTerminal, int kind) {
        this.root = root;
        this.emptyState = emptyState;
        this.scrollView = scrollView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tradeComponentsList = tradeComponentsList;
        this.tradeListContainer = tradeListContainer;
        this.tradeListHeader = tradeListHeader;
        this.tradeTerminal = tradeTerminal;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public View getSwipeRefresh() {
        return swipeRefreshLayout;
    }
}
