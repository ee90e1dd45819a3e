/*
 * Stores the TradeFragment passed to its constructor behind the FragmentCallback interface, and
 * adds no behaviour of its own.
 */
package com.taldaria.wazirx.views.exchange.spot.trade;

import unnamed.FragmentCallback;

public final class TradeFragmentHolder implements FragmentCallback {

    public final TradeFragment fragment;

    public TradeFragmentHolder(TradeFragment fragment) {
        this.fragment = fragment;
    }
}
