package unnamed

/**
 * Looks up a futures market by its code for a screen: [onSuccess] gets the FuturesExchange, and
 * [onError] a popup state when the market is unknown or the markets could not be loaded.
 */
class FuturesExchangeService {
    fun fetchExchange(exchangeName: String, onSuccess: (Any?) -> Unit, onError: (Any?) -> Unit) {
        ServiceLocator.getInstance().fetchExchange(exchangeName) { exchange ->
            if (exchange != null) {
                onSuccess(exchange)
            } else {
                onError(PopupState().apply { message = "Market $exchangeName not found." })
            }
        }
    }
}
