/*
 * Holds the views of the quick buy/sell screen as final fields, so the screen's code reaches them
 * without lookups; the constructor receives the views ready-made and getRoot returns the outermost
 * layout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** The quick buy/sell screen: the coin list with its header, sort control and empty state. */
public final class FragmentQuickBuySellBinding implements ViewBinding {
    /**
     * The outermost view, returned by getRoot; rootLayout is a separate field, and the constructor
     * keeps whichever two views it is given for them.
     */
    public final ConstraintLayout root;
    public final LinearLayout coinsHeaderLayout;
    public final RecyclerView exchangeListView;
    public final LinearLayoutCompat noCryptoContainer;
    public final TextView popularCoinTextView;
    public final ConstraintLayout rootLayout;
    /**
     * selectSortIcon, sortByBackground and sortByTitle together make up the sort control.
     */
    public final ImageView selectSortIcon;
    public final ConstraintLayout sortByBackground;
    public final TextView sortByTitle;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Stores each argument as it is, with no null or type checks, so the caller must pass views
     * already found in the inflated layout.
     */
    public FragmentQuickBuySellBinding(ConstraintLayout root, LinearLayout coinsHeaderLayout, RecyclerView exchangeListView,
                                       LinearLayoutCompat noCryptoContainer, TextView popularCoinTextView,
                                       ConstraintLayout rootLayout, ImageView selectSortIcon, ConstraintLayout sortByBackground,
                                       TextView sortByTitle, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.coinsHeaderLayout = coinsHeaderLayout;
        this.exchangeListView = exchangeListView;
        this.noCryptoContainer = noCryptoContainer;
        this.popularCoinTextView = popularCoinTextView;
        this.rootLayout = rootLayout;
        this.selectSortIcon = selectSortIcon;
        this.sortByBackground = sortByBackground;
        this.sortByTitle = sortByTitle;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Returns the same root view on every call.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
