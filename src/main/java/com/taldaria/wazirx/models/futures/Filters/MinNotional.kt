/*
 * Builds a minimum-notional filter from an attribute map. It yields null when the map is null, or
 * when "notional" is absent, not a String, or parses to null.
 */
package com.taldaria.wazirx.models.futures.Filters

import java.math.BigDecimal

import unnamed.PlaceholderFormatter

class MinNotional(val notional: BigDecimal) : BaseFilter(BaseFilter.FilterType.MIN_NOTIONAL){
    companion object {
        fun init(attributes: Map<String, Any>? = null): MinNotional? {
            if(attributes == null) {
                return null
            }
            val notionalStr = attributes["notional"] as? String ?: return null
            val notional = PlaceholderFormatter.parseDecimal(notionalStr) ?: return null
            // The cast cannot fail because BaseFilter.init hands back this same instance.
            return BaseFilter.init(MinNotional(notional = notional), attributes) as? MinNotional
        }
    }
}
