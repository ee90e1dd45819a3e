/*
 * Listens for futures update broadcasts and routes each action to a matching refresh on the owning
 * trade fragment. A new mark price goes to the trade terminal. Order and position updates reload
 * their list only while that tab is showing. Display setting changes are copied into the list
 * adapter. Everything it reads (exchange, selected tab, adapter and binding) lives on the fragment
 * passed in at construction.
 */
package com.taldaria.wazirx.views.exchange.futures.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taldaria.wazirx.models.futures.FuturesExchange;
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo;
import com.taldaria.wazirx.models.futures.FuturesMarketPrice;

import unnamed.AppPreferenceStore;
import unnamed.ServiceLocator;

/**
 * Refreshes the futures trade screen when futures data broadcasts arrive.
 */
public final class FuturesTradeUpdateReceiver extends BroadcastReceiver {
    /**
     * Fragment whose fields and reload methods every branch reads; the final field keeps it for
     * the receiver's whole life.
     */
    public final FuturesTradeFragment tradeView;

    public FuturesTradeUpdateReceiver(FuturesTradeFragment futuresTradeFragment) {
        this.tradeView = futuresTradeFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        FuturesExchangeInfo config;
        // A null intent or a null action falls through and does nothing.
        if (intent != null) {
            String action = intent.getAction();
            String str = null;
            if (action != null) {
                // Each hash case is confirmed with equals, because different strings can share a
                // hash; a hash match with a different action simply returns.
                switch (action.hashCode()) {
                    case -1460007070:
                        if (action.equals("Futures_Mark_Price_Updated")) {
                            FuturesExchange exchange = this.tradeView.exchange;
                            // The exchange name is read only if the fragment's exchange and its
                            // config are both present; otherwise str stays null and no price is
                            // looked up.
                            if (!(exchange == null || (config = exchange.getConfig()) == null)) {
                                str = config.getExchange();
                            }
                            if (str != null) {
                                FuturesMarketPrice futuresMarketPrice = ServiceLocator.getFuturesManager().getFuturesMarketPrice(str);
                                // With no price for that exchange, the terminal is left untouched.
                                if (futuresMarketPrice != null) {
                                    ((FuturesTradeTerminal) this.tradeView.getBinding().tradeTerminal).setMarketPrice(futuresMarketPrice);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    case -807107577:
                        if (action.equals("Futures_Open_Orders_Updated")) {
                            // Open orders are reloaded only while that tab is selected; on any
                            // other tab the broadcast is ignored.
                            switch (this.tradeView.selectedTab) {
                                case OPEN_ORDERS:
                                    this.tradeView.loadOpenOrders(false);
                                    return;
                                default:
                                    return;
                            }
                        } else {
                            return;
                        }
                    case -540239956:
                        if (action.equals("Futures_Open_Positions_Pnl_Quote_Updated")) {
                            FuturesTradeAdapter futuresTradeAdapter = this.tradeView.adapter;
                            // With no adapter yet, the new setting is not applied here.
                            if (futuresTradeAdapter != null) {
                                // Copies the stored PnL quote setting into the adapter, then
                                // redraws every row so the change shows.
                                futuresTradeAdapter.showActions = AppPreferenceStore.getPositionsPnlQuote();
                                futuresTradeAdapter.notifyDataSetChanged();
                                return;
                            }
                            return;
                        }
                        return;
                    case 184767948:
                        if (action.equals("Futures_Open_Positions_Display_Amount_Updated")) {
                            FuturesTradeAdapter futuresTradeAdapter2 = this.tradeView.adapter;
                            if (futuresTradeAdapter2 != null) {
                                // Same pattern for the display amount setting, written to
                                // compactMode.
                                futuresTradeAdapter2.compactMode = AppPreferenceStore.getPositionsDisplayAmount();
                                futuresTradeAdapter2.notifyDataSetChanged();
                                return;
                            }
                            return;
                        }
                        return;
                    case 372190528:
                        if (action.equals("Futures_Open_Positions_Updated")) {
                            // Positions reload only while the positions tab is selected.
                            switch (this.tradeView.selectedTab) {
                                case POSITIONS:
                                    this.tradeView.loadPositions(false);
                                    return;
                                default:
                                    return;
                            }
                        } else {
                            return;
                        }
                    default:
                        return;
                }
            }
        }
    }
}
