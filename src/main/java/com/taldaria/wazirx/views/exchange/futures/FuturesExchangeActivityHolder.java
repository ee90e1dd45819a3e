/*
 * Holds a FuturesExchangeActivity in a final field so other code can reach it.
 */
package com.taldaria.wazirx.views.exchange.futures;

public final class FuturesExchangeActivityHolder
{
    public final FuturesExchangeActivity activity;

    public FuturesExchangeActivityHolder(FuturesExchangeActivity activity) {
        this.activity = activity;
    }
}
