package unnamed

import com.taldaria.wazirx.models.Exchange

/**
 * Delivers the loaded exchanges to a dashboard exchange-list row (kind 22): the row's list shows
 * them; a failed load (null) shows an empty list.
 */
class ExchangeListLoadCallback(private val target: Any, private val kind: Int) : (List<Exchange>?) -> Unit {
    override fun invoke(exchanges: List<Exchange>?) {
        (target as ExchangeListViewHolder).adapter.setExchanges(exchanges.orEmpty())
    }
}
