/*
 * Reacts to broadcast actions by reloading TradeFragment data, but only for the info tab that is
 * currently selected. Updates to open orders and to the current spot order side both reload open
 * orders while that tab is shown. Wallet updates reload funds while the funds tab is shown. Other
 * actions, and intents that are null or have no action, are ignored.
 */
package com.taldaria.wazirx.views.exchange.spot.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class TradeUpdateReceiver extends BroadcastReceiver {

    public final TradeFragment fragment;

    public TradeUpdateReceiver(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing happens for a null intent or an intent without an action.
        if (intent == null) return;

        String action = intent.getAction();
        if (action == null) return;

        switch (action) {
            case "Open_Orders_Updated":
                if (fragment.getSelectedInfoTab() == TradeFragment.InfoTab.OPEN_ORDERS) {
                    fragment.loadOpenOrders(false);
                }
                break;

            case "Wallets_Updated":
                if (fragment.getSelectedInfoTab() == TradeFragment.InfoTab.FUNDS) {
                    fragment.loadFunds(false);
                }
                break;

            // A change of order side triggers the same open-orders reload as an order update.
            case "Current_Spot_Order_Side_Updated":
                if (fragment.getSelectedInfoTab() == TradeFragment.InfoTab.OPEN_ORDERS) {
                    fragment.loadOpenOrders(false);
                }
                break;
        }
    }
}
