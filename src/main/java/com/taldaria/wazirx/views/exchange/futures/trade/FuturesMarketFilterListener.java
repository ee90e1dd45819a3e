/*
 * Persists the market filter toggle for the futures trade screen and reloads the list of whichever
 * tab is selected, open orders or positions, through the owning fragment.
 */
package com.taldaria.wazirx.views.exchange.futures.trade;

import unnamed.MarketFilterListener;
import unnamed.AppPreferenceStore;

public final class FuturesMarketFilterListener implements MarketFilterListener {
    public final FuturesTradeFragment tradeView;

    public FuturesMarketFilterListener(FuturesTradeFragment futuresTradeFragment) {
        this.tradeView = futuresTradeFragment;
    }

    public final void applyMarketFilter(boolean z) {
        switch (this.tradeView.selectedTab) {
            case OPEN_ORDERS:
                // The boolean is stored as its string form, so true is saved as "true".
                AppPreferenceStore.putString("WazirX_Orders_Market_Filter", String.valueOf(z));
                this.tradeView.loadOpenOrders(false);
                return;
            case POSITIONS:
                AppPreferenceStore.putString("WazirX_Positions_Market_Filter", String.valueOf(z));
                this.tradeView.loadPositions(false);
                return;
            // Only these two tabs are handled; any other selected tab throws.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
