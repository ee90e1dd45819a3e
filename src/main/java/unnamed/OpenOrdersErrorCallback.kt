package unnamed

/**
 * A failed futures open orders request (kind 0 from fetchExchangeInfo, 2 from fetchExchangeData):
 * ends the loading state and, unless the failure is silent, shows the error.
 */
class OpenOrdersErrorCallback(
    @JvmField val presenter: FuturesExchangePresenter,
    @JvmField val kind: Int
) : (PopupState, Boolean) -> Unit {
    override fun invoke(error: PopupState, silent: Boolean) {
        val fragment = presenter.attachedView() as FuturesOpenOrdersFragment? ?: return
        fragment.loading = false
        fragment.hideProgress()
        if (fragment.isVisible) {
            fragment.binding.swipeRefresh.isRefreshing = false
        }
        if (!silent) {
            (fragment.activity as? BaseActivity)?.showWebServiceError(error)
        }
    }
}
