/*
 * Maps the integer codes 1 and 2 to Standard and Advanced; find returns null for a null code or
 * one with no match.
 */
package com.taldaria.wazirx.models

import android.content.Context

enum class TradeExperience(val value: Int) {
    Standard(1), Advanced(2);

    fun getName(context: Context): String = when (this) {
        Standard -> "Standard"
        Advanced -> "Advanced"
    }

    companion object {
        fun find(x: Int?): TradeExperience? {
            return values().find { x?.let { v -> it.value == v } ?: false }
        }
    }
}
