/*
 * Groups order maps into a parent order with optional take-profit and stop-loss children, sorting
 * each parsed order by subType and skipping any that fail to parse.
 */
package com.taldaria.wazirx.models.futures

class FuturesLinkedOrder(val parentOrder: FuturesOrder, val tpOrder: FuturesOrder?, val slOrder: FuturesOrder?) {
    companion object {
        fun init(attrs: List<Map<String, Any>>?): FuturesLinkedOrder? {
            var primary: FuturesOrder? = null
            var tp: FuturesOrder? = null
            var sl: FuturesOrder? = null

            attrs?.forEach { childOrder ->
                childOrder.let { FuturesOrder.init(it) }.let { order ->
                    when (order?.subType) {
                        FuturesOrder.FuturesOrderSubType.PRIMARY -> primary = order
                        FuturesOrder.FuturesOrderSubType.STOP_LOSS -> sl = order
                        FuturesOrder.FuturesOrderSubType.TAKE_PROFIT -> tp = order
                        null -> {}
                    }
                }
            }

            // A later order of the same subType replaces an earlier one; a null list, a missing
            // primary, or neither child gives null.
            return if (primary == null || (tp == null && sl == null)) null else FuturesLinkedOrder(primary!!, tp, sl)
        }
    }
}
