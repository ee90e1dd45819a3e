/*
 * Pairs a known CurrencyConfig with a futures precision. init returns null when type or precision
 * is missing or no config exists for that type, so any instance it returns has config set.
 */
package com.taldaria.wazirx.models.futures

import com.taldaria.wazirx.models.CurrencyConfig

class FuturesCurrencyConfig {
    companion object {
        fun init(attributes: Map<String, Any?>?, currencyConfigs: Map<String, CurrencyConfig>): FuturesCurrencyConfig? {
            if (attributes == null) return null
            val fcc = FuturesCurrencyConfig()
            val type = attributes["type"] as? String ?: return null
            val precision = (attributes["precision"] as? Number)?.toInt() ?: return null
            currencyConfigs[type]?.let {
                fcc.config = it
            } ?: return null
            fcc.precision = precision
            return fcc
        }
    }

    lateinit var config: CurrencyConfig
    var precision: Int = 0
}
