package unnamed

/**
 * Delivers a list of futures open orders to the open orders presenter: 0 a fetch's result,
 * 1 the orders store's update after "Futures_Open_Orders_Updated", 3 fetchExchangeData's result.
 */
class OpenOrdersCallback(
    @JvmField val presenter: FuturesExchangePresenter,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        presenter.showResults(result as List<*>?)
    }
}
