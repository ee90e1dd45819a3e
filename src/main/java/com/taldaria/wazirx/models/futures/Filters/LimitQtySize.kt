/*
 * Builds a limit-order quantity filter from a loosely typed attribute map. It returns null if the
 * map is null, or if minQty or maxQty is missing, is not a String, or parses to null.
 */
package com.taldaria.wazirx.models.futures.Filters

import java.math.BigDecimal

import unnamed.PlaceholderFormatter

class LimitQtySize(val minQty: BigDecimal, val maxQty: BigDecimal) : BaseFilter(BaseFilter.FilterType.LIMIT_QTY_SIZE){
    companion object {
        fun init(attributes: Map<String, Any>? = null): LimitQtySize? {
            if(attributes == null) {
                return null
            }
            val minQtyStr = attributes["minQty"] as? String ?: return null
            val minQty = PlaceholderFormatter.parseDecimal(minQtyStr) ?: return null

            val maxQtyStr = attributes["maxQty"] as? String ?: return null
            val maxQty = PlaceholderFormatter.parseDecimal(maxQtyStr) ?: return null
            // BaseFilter.init returns the same object, so this cast back to LimitQtySize succeeds
            // whenever both bounds are parsed.
            return BaseFilter.init(LimitQtySize(minQty = minQty, maxQty = maxQty), attributes) as? LimitQtySize
        }
    }
}
