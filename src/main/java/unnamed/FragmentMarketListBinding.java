/*
 * Holds the spot market list screen's views in final fields, filled only from the constructor's
 * arguments. Compared with the futures market list binding, it has a direct field for the
 * no-market text, names its sort row sortHeader and has no category header.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * View binding for layout fragment_market_list: the market list with its sortable header, the
 * pull-to-refresh list and the "no market" state. The fragment finds the views and builds it.
 */
public final class FragmentMarketListBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot. rootLayout is passed separately and need not be the
     * same view.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextViewPlus addFavTextview;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout containerLayout;
    /**
     * Three sort column containers. Which one holds the name, price, volume or change label comes
     * from the inflated layout, not from this class.
     */
    @NonNull
    public final ConstraintLayout marketListSort1;
    @NonNull
    public final ConstraintLayout marketListSort2;
    @NonNull
    public final ConstraintLayout marketListSort3;
    @NonNull
    public final TextViewPlus marketListSortChange;
    /**
     * The sort columns' header row; the futures binding calls the same role headerLayout.
     */
    @NonNull
    public final ConstraintLayout sortHeader;
    @NonNull
    public final TextViewPlus marketListSortName;
    @NonNull
    public final TextViewPlus marketListSortPrice;
    @NonNull
    public final TextViewPlus marketListSortVol;
    @NonNull
    public final RecyclerView marketsListView;
    /**
     * The no-market message text, which the futures binding does not expose; there only
     * noMarketLayout is reachable.
     */
    @NonNull
    public final TextView noMarketAvailable;
    @NonNull
    public final ConstraintLayout noMarketLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextViewPlus trackFavTextview;

    /**
     * Arguments are positional, and seven of them are ConstraintLayouts. Swapping two of those
     * still compiles but binds the wrong view, so callers must follow this exact order.
     */
    public FragmentMarketListBinding(@NonNull ConstraintLayout rootView, @NonNull TextViewPlus addFavTextview,
            @NonNull ConstraintLayout rootLayout, @NonNull RelativeLayout containerLayout,
            @NonNull ConstraintLayout marketListSort1, @NonNull ConstraintLayout marketListSort2,
            @NonNull ConstraintLayout marketListSort3, @NonNull TextViewPlus marketListSortChange,
            @NonNull ConstraintLayout sortHeader, @NonNull TextViewPlus marketListSortName,
            @NonNull TextViewPlus marketListSortPrice, @NonNull TextViewPlus marketListSortVol,
            @NonNull RecyclerView marketsListView, @NonNull TextView noMarketAvailable,
            @NonNull ConstraintLayout noMarketLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextViewPlus trackFavTextview) {
        this.rootView = rootView;
        this.addFavTextview = addFavTextview;
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.marketListSort1 = marketListSort1;
        this.marketListSort2 = marketListSort2;
        this.marketListSort3 = marketListSort3;
        this.marketListSortChange = marketListSortChange;
        this.sortHeader = sortHeader;
        this.marketListSortName = marketListSortName;
        this.marketListSortPrice = marketListSortPrice;
        this.marketListSortVol = marketListSortVol;
        this.marketsListView = marketsListView;
        this.noMarketAvailable = noMarketAvailable;
        this.noMarketLayout = noMarketLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.trackFavTextview = trackFavTextview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the private root as a ConstraintLayout, so callers get the concrete type without
        // a cast.
        return rootView;
    }
}
