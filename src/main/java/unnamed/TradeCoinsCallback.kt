/*
 * Keeps only the broker markets quoted in "inr", orders them by volume, highest first, and puts
 * them in the holder's adapter; a null list or a holder without an adapter changes nothing.
 */
package unnamed

import com.taldaria.wazirx.models.BrokerExchange

/**
 * Broker markets loaded for the trade coins card: the INR markets, sorted, become the card's list.
 */
class TradeCoinsCallback(@JvmField val target: DashboardQuickBuyViewHolder) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val holder = target
        val exchanges = arg as List<BrokerExchange>?

        exchanges?.let { list ->
            val indianMarketList = list.filter { it.config.quoteCurrency.currencyType == "inr" }

            val sortedIndianMarketList = ArrayList(indianMarketList)
            // sortWith is stable, so markets with equal volume keep their loaded order.
            sortedIndianMarketList.sortWith(compareByDescending<BrokerExchange> { it.volume })
            holder.adapter?.run {
                // Whole list is replaced and notifyDataSetChanged redraws every row.
                this.items = ArrayList(sortedIndianMarketList)
                notifyDataSetChanged()
            }
        }
        Unit
        return Unit
    }
}
