package unnamed

/**
 * Runs once the portfolio's buy orders are loaded (PortfolioRepository.loadBuyOrders): [listener]
 * gets how many there are, 0 when the list is null.
 */
class BuyOrdersCountCallback(
    private val listener: (Any?) -> Unit,
    private val repository: PortfolioRepository,
) : () -> Unit {
    override fun invoke() {
        listener(repository.buyOrders?.size ?: 0)
    }
}
