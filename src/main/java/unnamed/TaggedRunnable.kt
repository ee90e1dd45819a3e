@file:Suppress("UNCHECKED_CAST")

package unnamed

import com.taldaria.wazirx.models.Order

/**
 * Narrows the open spot orders the orders assistant delivers to one market before handing them to
 * [consumer]: only orders whose exchange is [exchangeCode] are kept (all of them when it is null).
 * [kind] 25 is the My Orders list's use.
 */
class TaggedRunnable(
    @JvmField val consumer: Any?,
    @JvmField val assistant: SpotOrdersAssistant,
    @JvmField val exchangeCode: String?,
    @JvmField val kind: Int
) : (List<Order>?) -> Unit {
    override fun invoke(orders: List<Order>?) {
        val selected = if (orders == null || exchangeCode == null) {
            orders
        } else {
            orders.filter { it.spotExchangeInfo.exchange == exchangeCode }
        }
        (consumer as (Any?) -> Any?).invoke(selected)
    }
}
