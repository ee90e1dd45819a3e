package unnamed

import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import com.taldaria.wazirx.views.broker_order.OrderCountdownTimer
import com.taldaria.wazirx.views.broker_order.OrderStatusCallback

/**
 * One round of the quick buy/sell order polling: asks for the order [orderId] and hands the
 * answer to the broker order screen (OrderStatusCallback, polled-order mode) on the main thread.
 * [finalPoll] marks the round the autocancel countdown started; its [stopPollingCallback] lets the
 * status callback reach the countdown's view. An answer that holds no order, or a failed request,
 * leaves the screen as it is; the next round asks again until cancelTasks stops the polling.
 */
class ConfirmRunnable(
    val finalPoll: Boolean,
    private val presenter: BrokerOrderBinder,
    private val orderId: Long,
    private val stopPollingCallback: OrderCountdownTimer?
) : Runnable {

    override fun run() {
        val request: ApiRequest = ApiGetRequest(null)
        request.method = HttpMethod.GET
        request.url = ORDER_URL
        request.execute(
            queryParams = linkedMapOf("orderId" to orderId),
            onResponse = { body: String ->
                val order = Order.init(GsonUtils.fromJsonMap(body))
                if (order != null) {
                    val activity = presenter.view as BrokerOrderBuySellActivity?
                    activity?.runOnUiThread {
                        OrderStatusCallback(stopPollingCallback, presenter, 1).invoke(order)
                    }
                }
            },
            onError = null
        )
    }

    companion object {
        /** The spot order endpoint; a GET with the order's id answers the order. */
        const val ORDER_URL = "https://api.trading.example/wapi/v1/order"
    }
}
