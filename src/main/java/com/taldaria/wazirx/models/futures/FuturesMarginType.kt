/*
 * Margin type keyed by string; find returns null for null or unknown values.
 */
package com.taldaria.wazirx.models.futures

enum class FuturesMarginType(val value: String) {
    ISOLATED("isolated");

    companion object {
        fun find(x: String?): FuturesMarginType? {
            return values().find { it.value == x }
        }
    }
}
