/*
 * Maps the order side strings "sell" and "buy" to constants, and each side to a trade direction.
 */
package com.taldaria.wazirx.models

import unnamed.TradeDirection

enum class OrderTransactionType(val value: String) {
    SELL("sell"),
    BUY("buy");

    companion object {
        /**
         * Case-sensitive match; returns null for null or any unmatched string.
         */
        fun find(value: String?) = values().find { value == it.value }
    }

    fun tradeDirection(): TradeDirection =
        when (this) {
            OrderTransactionType.BUY -> TradeDirection.LONG
            OrderTransactionType.SELL -> TradeDirection.SHORT
        }
}
