/*
 * Routes one value into a FuturesTradeFragment, choosing the handling by the mode given at
 * construction. Mode 0 and the default branch (any mode other than 0, 1 or 2) take a list and hand
 * it to the fragment's RecyclerView through post. They then switch the visibility of the recycler,
 * the empty-state view and the list header. Modes 1 and 2 ignore the value and reload open orders.
 * Mode 0 reads the positions market-filter preference and the default branch reads the orders one.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeListHeader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FuturesListCallback implements Function1 {
    /**
     * 0, 1 and 2 select their own cases; every other value runs the default branch.
     */
    public final int mode;
    public final FuturesTradeFragment fragment;

    public FuturesListCallback(FuturesTradeFragment futuresTradeFragment, int i) {
        this.mode = i;
        this.fragment = futuresTradeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                FuturesTradeFragment futuresTradeFragment = this.fragment;
                futuresTradeFragment.u0();
                // A null list and an empty list differ: a null list posts a VisibilityRunnable2,
                // an empty one posts the list itself.
                if (list != null) {
                    ((RecyclerView) futuresTradeFragment.getBinding().f).post(new ListPostRunnable(futuresTradeFragment, list, 1));
                    if (list.isEmpty()) {
                        // The recycler is hidden (8 is View.GONE) only when checkBalance() is
                        // false; otherwise its visibility is left as it was.
                        if (!futuresTradeFragment.checkBalance()) {
                            ((RecyclerView) futuresTradeFragment.getBinding().f).setVisibility(8);
                        }
                    } else {
                        ((EmptyStateView) futuresTradeFragment.getBinding().c).setVisibility(8);
                        ((RecyclerView) futuresTradeFragment.getBinding().f).setVisibility(0);
                        ((FuturesTradeListHeader) futuresTradeFragment.getBinding().h).setShowCancelAll(false);
                        ((FuturesTradeListHeader) futuresTradeFragment.getBinding().h).setMarketFilterApplied(AppPreferenceStore.isPositionsMarketFilterEnabled());
                    }
                } else {
                    if (!futuresTradeFragment.checkBalance()) {
                        ((RecyclerView) futuresTradeFragment.getBinding().f).setVisibility(8);
                    }
                    ((RecyclerView) futuresTradeFragment.getBinding().f).post(new VisibilityRunnable2(futuresTradeFragment, 1));
                }
                return Unit.INSTANCE;
            case 1:
                Boolean bool = (Boolean) obj;
                // getClass() makes a null Boolean throw; the value is otherwise unused, and
                // loadOpenOrders(true) runs for true and false alike.
                bool.getClass();
                this.fragment.loadOpenOrders(true);
                return Unit.INSTANCE;
            case 2:
                ((Boolean) obj).booleanValue();
                this.fragment.loadOpenOrders(true);
                return Unit.INSTANCE;
            // Unlike mode 0, cancel-all is shown exactly when the list is non-empty, and the
            // filter flag comes from AppPreferenceStore.isOrdersMarketFilterEnabled() instead of isPositionsMarketFilterEnabled().
            default:
                List list2 = (List) obj;
                FuturesTradeFragment futuresTradeFragment2 = this.fragment;
                futuresTradeFragment2.u0();
                if (list2 != null) {
                    ((RecyclerView) futuresTradeFragment2.getBinding().f).post(new ListPostRunnable(futuresTradeFragment2, list2, 0));
                    if (list2.isEmpty()) {
                        if (!futuresTradeFragment2.checkBalance()) {
                            ((RecyclerView) futuresTradeFragment2.getBinding().f).setVisibility(8);
                        }
                        ((FuturesTradeListHeader) futuresTradeFragment2.getBinding().h).setShowCancelAll(false);
                    } else {
                        ((FuturesTradeListHeader) futuresTradeFragment2.getBinding().h).setShowCancelAll(true);
                        ((EmptyStateView) futuresTradeFragment2.getBinding().c).setVisibility(8);
                        ((RecyclerView) futuresTradeFragment2.getBinding().f).setVisibility(0);
                        ((FuturesTradeListHeader) futuresTradeFragment2.getBinding().h).setMarketFilterApplied(AppPreferenceStore.isOrdersMarketFilterEnabled());
                    }
                } else {
                    if (!futuresTradeFragment2.checkBalance()) {
                        ((RecyclerView) futuresTradeFragment2.getBinding().f).setVisibility(8);
                    }
                    ((RecyclerView) futuresTradeFragment2.getBinding().f).post(new VisibilityRunnable2(futuresTradeFragment2, 0));
                }
                return Unit.INSTANCE;
        }
    }
}
