/*
 * Defines the shared base for futures order filters. Each subclass fixes its FilterType, and find
 * maps a wire string back to its constant, or returns null when none matches.
 */
package com.taldaria.wazirx.models.futures.Filters

abstract class BaseFilter(val type: FilterType) {

    enum class FilterType(val value: String) {
        LIMIT_QTY_SIZE("limit_qty_size"),
        MARKET_QTY_SIZE("market_qty_size"),
        MAX_NUM_ORDERS("max_num_orders"),
        MIN_NOTIONAL("min_notional");

        companion object {
            fun find(value: String): FilterType? {
                return values().find { it.value == value }
            }
        }
    }

    companion object {
        /**
         * Returns the given filter unchanged and does not read attributes.
         */
        fun init(filter: BaseFilter, attributes: Map<String, Any>? = null): BaseFilter? {
            return filter
        }
    }
}
