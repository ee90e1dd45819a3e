package unnamed

/**
 * Hears the user's spot order stream: every update reloads the open orders, which refreshes the
 * cached list and tells the screens (the "Open_Orders_Updated" broadcast).
 */
class OpenOrdersStreamListener(private val assistant: SpotOrdersAssistant) : SocketMessageListener {

    override fun onMessage(message: String?) {
        assistant.fetchOrders({}, true)
    }
}
