/*
 * Builds two ordinal-indexed int tables in a static initializer, one for
 * ExchangeSwitchMenu.ListMode and one for Exchange.MarketExchangeType. A switch reads a table at a
 * constant's ordinal() and branches on the stored case number, so its cases depend on the listed
 * constants and not on their ordinal order.
 */
package com.taldaria.wazirx.views.exchange.switch_menu;

import com.taldaria.wazirx.models.Exchange;

// Ordinal lookup tables used by switch statements over the menu type and market exchange type.
public abstract class ExchangeSwitchMenuMaps {
    public static final int[] $SwitchMap$com$wrx$wazirx$views$exchange$switch_menu$ExchangeSwitchMenu$MenuType;
    public static final int[] $SwitchMap$com$wrx$wazirx$models$Exchange$MarketExchangeType;

    static {
        // Sized from values(), so every ordinal is in range, and any constant not listed below
        // keeps slot 0, which matches no case.
        int[] menuTypes = new int[ExchangeSwitchMenu.ListMode.values().length];
        // Each store has its own try block, so a constant missing at run time leaves only its own
        // slot at 0 while the others still fill.
        try {
            menuTypes[ExchangeSwitchMenu.ListMode.Currency.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            menuTypes[ExchangeSwitchMenu.ListMode.Favourites.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            menuTypes[ExchangeSwitchMenu.ListMode.Recent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            menuTypes[ExchangeSwitchMenu.ListMode.Search.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$views$exchange$switch_menu$ExchangeSwitchMenu$MenuType = menuTypes;
        int[] marketTypes = new int[Exchange.MarketExchangeType.values().length];
        try {
            marketTypes[Exchange.MarketExchangeType.SPOT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            marketTypes[Exchange.MarketExchangeType.FUTURES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$models$Exchange$MarketExchangeType = marketTypes;
    }
}
