package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment;

public final class TradeBuySellFormListener implements FormStateListener {
    public final TradeBuySellForm form;

    public TradeBuySellFormListener(TradeBuySellForm tradeBuySellForm) {
        this.form = tradeBuySellForm;
    }

    /**
     * Swipe refresh is turned off while disableRefresh is true and on otherwise. A missing
     * listener anywhere in the chain leaves it unchanged.
     */
    public final void updateRefreshEnabled(boolean disableRefresh) {
        TradeFormListener listener = this.form.getListener();
        if (listener != null) {
            FeeListener listener2 = ((BuySellFormListener) listener).parent.getListener();
            if (listener2 != null) {
                FragmentTradeBinding binding = ((TradeFragment) ((TypedHolder) listener2).value).getBinding();
                ((SwipeRefreshLayout) binding.swipeRefreshLayout).setEnabled(!disableRefresh);
            }
        }
    }
}
