package unnamed

import com.taldaria.wazirx.models.Exchange
import java.util.Locale

/** The value a market list is sorted on: 28 the market name (base currency), 29 the price. */
class IndexedSortKey(@JvmField val kind: Int) : (Any?) -> Comparable<*>? {
    override fun invoke(item: Any?): Comparable<*>? {
        val exchange = item as Exchange
        return when (kind) {
            29 -> exchange.price
            else -> exchange.baseCurrency.lowercase(Locale.ROOT)
        }
    }
}
