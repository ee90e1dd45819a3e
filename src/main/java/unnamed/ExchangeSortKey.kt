package unnamed

import com.taldaria.wazirx.models.Exchange

/** The value a market list is sorted on: 0 price, 1 traded volume, 2 and 3 price change. */
class ExchangeSortKey(@JvmField val kind: Int) : (Any?) -> Comparable<*>? {
    override fun invoke(item: Any?): Comparable<*>? {
        val exchange = item as Exchange
        return when (kind) {
            0 -> exchange.price
            1 -> exchange.volumeValue
            else -> exchange.changePercent
        }
    }
}
