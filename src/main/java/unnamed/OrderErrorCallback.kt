package unnamed

/**
 * The failure of loading the futures past orders (OrderHistoryRequest.fetch), called with (error,
 * silent). [kind] 0 is the first page (FuturesPastOrdersPresenter.loadOrders), 1 a next page
 * (FuturesPastOrdersAdapter); both end the loading and show the error through the presenter.
 */
class OrderErrorCallback(
    @JvmField val presenter: FuturesPastOrdersPresenter,
    @JvmField val kind: Int
) : (PopupState, Boolean) -> Unit {

    override fun invoke(error: PopupState, silent: Boolean) {
        presenter.onOrdersError(error, silent)
    }
}
