/*
 * Sort orders for a market list, keyed by stored integers; find maps any unknown integer, such as
 * 9, to NONE.
 */
package com.taldaria.wazirx.models.enums

enum class MarketListSortMode(val value: Int) {
    NONE(0),
    NAME(1),
    VOLUME(2),
    CHANGE_UP(3),
    CHANGE_DOWN(4),
    PRICE_UP(5),
    PRICE_DOWN(6);

    companion object {
        fun find(value: Int): MarketListSortMode {
            return values().find { it.value == value } ?: NONE
        }
    }
}
