package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrder

/** A loaded page of futures past orders for the presenter: kind 0 the first page, 1 a next page. */
class OrderSuccessCallback(
    @JvmField val presenter: FuturesPastOrdersPresenter,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val orders = (result as List<*>?)?.filterIsInstance<FuturesOrder>() ?: emptyList()
        presenter.onOrdersLoaded(orders, kind == 1)
    }
}
