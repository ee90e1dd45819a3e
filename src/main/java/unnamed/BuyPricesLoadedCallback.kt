package unnamed

/**
 * Loaded buy prices of PortfolioRepository.fetchBuyPrices: the repository takes the list and
 * recalculates, then [next] runs with the same list.
 */
class BuyPricesLoadedCallback(
    private val repository: PortfolioRepository,
    private val next: BuyPricesResultCallback
) : (Any?) -> Unit {

    override fun invoke(prices: Any?) {
                val list = prices as List<*>
                repository.applyList(list)
                // The repository is updated before next runs, so next sees the new list.
                next.invoke(list)
    }
}
