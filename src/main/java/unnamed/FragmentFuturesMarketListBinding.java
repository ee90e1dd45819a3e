/*
 * Holds the futures market list screen's views in final fields, filled only from the constructor's
 * arguments. getRoot is the only way to reach the private root. Unlike the spot market list
 * binding, it carries a crypto category header and no separate no-market text.
 */
package unnamed;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.trading.marketlist.cryptocategory.view.CryptoCategoryHeaderView;

/**
 * View binding for layout fragment_futures_market_list: the market list with its category header,
 * sortable header, pull-to-refresh list and "no market" state. The fragment finds the views and
 * builds it.
 */
public final class FragmentFuturesMarketListBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. rootLayout is a separate argument, so whether
     * the two are one view depends on the caller.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextViewPlus addFavTextView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout containerLayout;
    /**
     * The category header is the one view the spot market list binding does not have.
     */
    @NonNull
    public final CryptoCategoryHeaderView cryptoCategoryHeader;
    /**
     * Three sort column containers. Which of the sort labels below sits in which container comes
     * from the layout the caller inflated, not from this class.
     */
    @NonNull
    public final ConstraintLayout marketListSort1;
    @NonNull
    public final ConstraintLayout marketListSort2;
    @NonNull
    public final ConstraintLayout marketListSort3;
    /**
     * The change, name, price and volume sort labels; the caller wires them as sortable column
     * headers.
     */
    @NonNull
    public final TextViewPlus marketListSortChange;
    /**
     * The header row of the sort columns; the spot binding calls the same role sortHeader.
     */
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextViewPlus marketListSortName;
    @NonNull
    public final TextViewPlus marketListSortPrice;
    @NonNull
    public final TextViewPlus marketListSortVol;
    @NonNull
    public final RecyclerView marketsListView;
    @NonNull
    public final ConstraintLayout noMarketLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextViewPlus trackFavTextView;

    /**
     * Arguments are positional, and six of them are ConstraintLayouts. Passing two of those in the
     * wrong order still compiles but puts the wrong view in a field, so the order must follow this
     * parameter list.
     */
    public FragmentFuturesMarketListBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewPlus addFavTextView,
            @NonNull ConstraintLayout rootLayout, @NonNull RelativeLayout containerLayout,
            @NonNull CryptoCategoryHeaderView cryptoCategoryHeader, @NonNull ConstraintLayout marketListSort1,
            @NonNull ConstraintLayout marketListSort2, @NonNull ConstraintLayout marketListSort3,
            @NonNull TextViewPlus marketListSortChange, @NonNull ConstraintLayout headerLayout,
            @NonNull TextViewPlus marketListSortName, @NonNull TextViewPlus marketListSortPrice,
            @NonNull TextViewPlus marketListSortVol, @NonNull RecyclerView marketsListView,
            @NonNull ConstraintLayout noMarketLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextViewPlus trackFavTextView) {
        this.rootView = rootView;
        this.addFavTextView = addFavTextView;
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.cryptoCategoryHeader = cryptoCategoryHeader;
        this.marketListSort1 = marketListSort1;
        this.marketListSort2 = marketListSort2;
        this.marketListSort3 = marketListSort3;
        this.marketListSortChange = marketListSortChange;
        this.headerLayout = headerLayout;
        this.marketListSortName = marketListSortName;
        this.marketListSortPrice = marketListSortPrice;
        this.marketListSortVol = marketListSortVol;
        this.marketsListView = marketsListView;
        this.noMarketLayout = noMarketLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.trackFavTextView = trackFavTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout, narrower than ViewBinding's View, so callers
        // need no cast.
        return rootView;
    }
}
