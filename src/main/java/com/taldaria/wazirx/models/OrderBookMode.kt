/*
 * Display modes for the order book, each with a label and an icon resource name; find turns a
 * stored value string back into a mode.
 */
package com.taldaria.wazirx.models

enum class OrderBookMode(var value: String) {
    AMOUNT("amount"),
    CUMULATIVE("cumulative");

    val displayString: String
        get() {
            when (this) {
                AMOUNT -> return "Order Volume"
                CUMULATIVE -> return "Market Depth"
            }
        }

    fun icon(): String {
        when (this) {
            AMOUNT -> return "orderbook_mode_volume"
            CUMULATIVE -> return "orderbook_mode_cumulative"
        }
    }

    companion object {

        /**
         * An unknown or null value falls back to CUMULATIVE, so the result is never null.
         */
        fun find(value: String?): OrderBookMode {
            for (temp in values()) {
                if (temp.value == value) {
                    return temp
                }
            }
            return CUMULATIVE
        }
    }

}
