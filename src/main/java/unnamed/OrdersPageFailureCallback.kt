package unnamed

/**
 * Failure of a further page of the My Orders list (the orders request reports a code and a
 * message): it ends the paging as an empty page does.
 */
class OrdersPageFailureCallback(@JvmField val presenter: OrderBookPresenter) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        OrderBookConsumer(presenter, 1).invoke(null)
    }
}
