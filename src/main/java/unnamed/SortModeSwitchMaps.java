/*
 * Builds three lookup tables, one for each enum, that map each constant's ordinal to a fixed case
 * number starting at 1, for use by switch statements. Each table is sized to its enum's current
 * values() count, so any slot without a mapping reads as 0. Each assignment sits in its own try
 * block. A constant missing at run time raises NoSuchFieldError, which is swallowed, so that slot
 * stays 0 while the other slots still fill.
 */
package unnamed;

import com.taldaria.wazirx.models.Exchange;
import com.taldaria.wazirx.models.enums.MarketListSortMode;
import com.taldaria.wazirx.views.trading.spot_exchanges.search.SearchExchangesActivity;

public abstract class SortModeSwitchMaps {

    public static final int[] $SwitchMap$com$wrx$wazirx$views$trading$spot_exchanges$search$SearchExchangesActivity$ExchangeFilter;
    public static final int[] $SwitchMap$com$wrx$wazirx$models$enums$MarketListSortMode;
    public static final int[] $SwitchMap$com$wrx$wazirx$models$Exchange$MarketExchangeType;

    static {
        // For example, if ALL, SPOT and FUTURES have ordinals 0 to 2, this array becomes {1, 2,
        // 3}; a switch that reads 0 from an unmapped slot takes its default branch.
        int[] filterMap = new int[SearchExchangesActivity.ExchangeFilter.values().length];
        try {
            filterMap[SearchExchangesActivity.ExchangeFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[SearchExchangesActivity.ExchangeFilter.SPOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            filterMap[SearchExchangesActivity.ExchangeFilter.FUTURES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$views$trading$spot_exchanges$search$SearchExchangesActivity$ExchangeFilter = filterMap;
        // The seven sort modes get case numbers 1 to 7 in the order written here, whatever their
        // declared ordinals are.
        int[] sortModeMap = new int[MarketListSortMode.values().length];
        try {
            sortModeMap[MarketListSortMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortModeMap[MarketListSortMode.NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sortModeMap[MarketListSortMode.VOLUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sortModeMap[MarketListSortMode.CHANGE_UP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sortModeMap[MarketListSortMode.CHANGE_DOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sortModeMap[MarketListSortMode.PRICE_UP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sortModeMap[MarketListSortMode.PRICE_DOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$models$enums$MarketListSortMode = sortModeMap;
        // Only SPOT and FUTURES are mapped, to 1 and 2; any other exchange type reads 0.
        int[] exchangeTypeMap = new int[Exchange.MarketExchangeType.values().length];
        try {
            exchangeTypeMap[Exchange.MarketExchangeType.SPOT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            exchangeTypeMap[Exchange.MarketExchangeType.FUTURES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$models$Exchange$MarketExchangeType = exchangeTypeMap;
    }

}
