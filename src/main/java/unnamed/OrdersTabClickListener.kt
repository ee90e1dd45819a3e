package unnamed

import android.view.View

/**
 * The controls at the top of My Orders ([kind]): 0 the open orders tab, 1 the order history tab,
 * 2 the market filter button, which switches between this market's orders and all orders (only
 * when the screen has a market).
 */
class OrdersTabClickListener(@JvmField val fragment: MyOrdersFragment, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val presenter = fragment.presenter ?: return
        when (kind) {
            0 -> presenter.setFuturesMode(true)
            1 -> presenter.setFuturesMode(false)
            else -> {
                if (presenter.marketExchange == null) return
                presenter.isExchangeEnabled = !presenter.isExchangeEnabled
                fragment.updateFilterButton(presenter.isExchangeEnabled, true)
                presenter.fetchOrders(true)
            }
        }
    }
}
