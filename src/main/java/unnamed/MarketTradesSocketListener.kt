/*
 * Turns one stream message into a list of trades for the market trades fragment. It first shows
 * progress on the fragment's UI thread, then parses the message on the calling thread. Only trades
 * whose exchange matches the view state's exchange are kept, and that list, possibly empty, is
 * posted back to the fragment.
 */
package unnamed

import com.taldaria.wazirx.models.Trade

class MarketTradesSocketListener(
    val viewState: TradesViewState
) : StreamConfig {

    override fun onMessage(message: String?) {
        // The view is looked up separately before and after parsing. When the fragment or its
        // activity is null the UI post is skipped, but parsing still runs.
        viewState.getView().let {
            (it as MarketTradesFragment?)?.also { fragment ->
                fragment.activity?.runOnUiThread {
                    fragment.showProgress()
                }
            }
        }

        val tradesData = mutableListOf<Trade>()
        // A null message is passed on as the text "null"; a result without a trades list leaves
        // the collected list empty.
        GsonUtils.fromJsonMap(message.toString())?.let { messageMap ->
            (messageMap["trades"] as? List<*>)?.let { trades ->
                trades.forEach { trade ->
                    @Suppress("UNCHECKED_CAST") Trade.initWithSocketData(trade as Map<String, Any>)?.let { tradeObject ->
                        // keep only trades of the current exchange
                        if (tradeObject.exchange == viewState.exchange) {
                            // Matching trades keep the order in which they appear in the message.
                            tradesData.add(tradeObject)
                        }
                    }
                }
            }
        }

        viewState.getView().let {
            (it as MarketTradesFragment?)?.also { fragment ->
                fragment.activity?.runOnUiThread {
                    // The list is delivered even when it is empty, so the fragment also receives
                    // messages with no matching trades.
                    fragment.onTradeListFetched(tradesData)
                }
            }
        }
    }
}
