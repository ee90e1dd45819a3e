package unnamed

/** Hands the repository's buy prices by currency to the caller of fetchBuyPrices once loaded. */
class BuyPricesResultCallback(
    private val callback: (Any?) -> Unit,
    private val repository: PortfolioRepository
) : (Any?) -> Unit {

    override fun invoke(prices: Any?) {
                callback.invoke(repository.snapshot)
    }
}
