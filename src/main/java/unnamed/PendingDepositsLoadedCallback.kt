package unnamed

/**
 * Completion of PortfolioRepository.loadBuyOrders for the pending deposits screens: hands the
 * repository's loaded pending deposits (an empty list when none were loaded) to [onLoaded].
 */
class PendingDepositsLoadedCallback(
    private val onLoaded: (Any?) -> Unit,
    private val repository: PortfolioRepository
) : () -> Unit {

    override fun invoke() {
        onLoaded(repository.buyOrders ?: emptyList<Any?>())
    }
}
