package unnamed

import androidx.fragment.app.Fragment

/**
 * Handler of the orders screen's order-update stream (OrderBookPresenter.fetchOrders): an update
 * means one of the user's orders changed, so the presenter fetches its orders again, without a
 * loading indicator.
 */
class OrderUpdateRefetcher(private val presenter: OrderBookPresenter) : SocketMessageListener {

    override fun onMessage(message: String?) {
        // The fetch updates the screen's views, so it runs on the main thread; without a screen
        // there is nothing to update.
        val screen = presenter.attachedView() as? Fragment ?: return
        screen.activity?.runOnUiThread { presenter.fetchOrders(false) }
    }
}
