package unnamed

import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity

/**
 * Broker markets loaded for global search: the INR markets replace the searchable exchanges (a null list clears them) and the results are filtered again with the current search text.
 */
class GlobalSearchExchangesCallback(@JvmField val target: com.taldaria.wazirx.views.search.global.GlobalSearchActivity) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val globalSearchActivity = target
        val exchanges = arg as List<BrokerExchange>?
        if (exchanges == null) {
            globalSearchActivity.brokerExchanges = emptyList()
        } else {
            // Only exchanges whose quote currency type is "inr" are kept. A null list
            // clears the exchanges rather than leaving old ones.
            globalSearchActivity.brokerExchanges = exchanges.filter {
                it.config.quoteCurrency.currencyType == "inr"
            }
        }
        // Results are re-filtered with the current search text so they reflect the new
        // exchange list.
        globalSearchActivity.filterResults(globalSearchActivity.binding.searchField.text.toString())
        return Unit
    }
}
