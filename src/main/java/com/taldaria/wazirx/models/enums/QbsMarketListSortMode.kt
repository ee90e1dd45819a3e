/*
 * Sort orders for a market list keyed by integer codes, including recently searched; find returns
 * NONE for any code outside 0 to 7.
 */
package com.taldaria.wazirx.models.enums

enum class QbsMarketListSortMode(val value: Int) {
    NONE(0),
    MOST_TRADED(1),
    LEAST_TRADED(2),
    TOP_GAINERS(3),
    TOP_LOSERS(4),
    HIGHEST_PRICE(5),
    LOWEST_PRICE(6),
    RECENTLY_SEARCHED(7);

    companion object {
        fun find(value: Int): QbsMarketListSortMode {
            return values().find { it.value == value } ?: NONE
        }
    }
}
