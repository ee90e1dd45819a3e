/*
 * Builds two int tables, once at class load, that map enum constants to small case numbers, so
 * switch code can index a table by ordinal() and switch on the stored number. The first table
 * covers Exchange.MarketExchangeType (SPOT 1, FUTURES 2). The second is filled from
 * SearchExchangesActivity.SearchFilterMode (ALL 1, SPOT 2, FUTURES 3).
 */
package com.taldaria.wazirx.views.trading.spot_exchanges.search;

import com.taldaria.wazirx.models.Exchange;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class SearchExchangesSwitchMaps {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$Exchange$MarketExchangeType;
    public static final int[] $SwitchMap$com$wrx$wazirx$views$trading$spot_exchanges$search$SearchExchangesActivity$ExchangeFilter;

    static {
        // Sized to every constant, so any ordinal is a valid index; a constant that is not listed
        // keeps 0, which matches no case.
        int[] marketExchangeTypes = new int[Exchange.MarketExchangeType.values().length];
        // If the constant is missing at run time, NoSuchFieldError is swallowed and its slot stays
        // 0 instead of class initialisation failing.
        try {
            marketExchangeTypes[Exchange.MarketExchangeType.SPOT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            marketExchangeTypes[Exchange.MarketExchangeType.FUTURES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$models$Exchange$MarketExchangeType = marketExchangeTypes;
        int[] exchangeFilters = new int[SearchExchangesActivity.SearchFilterMode.values().length];
        try {
            exchangeFilters[SearchExchangesActivity.SearchFilterMode.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            exchangeFilters[SearchExchangesActivity.SearchFilterMode.SPOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            exchangeFilters[SearchExchangesActivity.SearchFilterMode.FUTURES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$views$trading$spot_exchanges$search$SearchExchangesActivity$ExchangeFilter = exchangeFilters;
    }
}
