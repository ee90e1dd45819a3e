/*
 * Maps each sort mode's ordinal to a case number from 1 to 8, for switching over the enum. The
 * array is sized to values().length, so any constant not listed maps to 0. Each assignment has its
 * own try, so a constant missing at runtime (NoSuchFieldError) leaves only its own slot at 0
 * instead of failing class initialisation.
 */
package unnamed;

import com.taldaria.wazirx.models.enums.QbsMarketListSortMode;

public abstract class QbsMarketListSortModeMap {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$enums$QbsMarketListSortMode;

    static {
        int[] is = new int[QbsMarketListSortMode.values().length];
        try {
            is[QbsMarketListSortMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[QbsMarketListSortMode.MOST_TRADED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[QbsMarketListSortMode.LEAST_TRADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[QbsMarketListSortMode.TOP_GAINERS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[QbsMarketListSortMode.TOP_LOSERS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[QbsMarketListSortMode.HIGHEST_PRICE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[QbsMarketListSortMode.LOWEST_PRICE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[QbsMarketListSortMode.RECENTLY_SEARCHED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // The array is published only after every slot has been tried.
        $SwitchMap$com$wrx$wazirx$models$enums$QbsMarketListSortMode = is;
    }
}
