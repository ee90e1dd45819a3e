package unnamed

import com.taldaria.wazirx.models.TravelRulePendingDepositsResponse

/**
 * Loaded pending deposits of PortfolioRepository.loadBuyOrders: they replace the repository's
 * (an empty list when the response has none), then [onLoaded] runs.
 */
class PendingDepositsReceivedCallback(
    private val repository: PortfolioRepository,
    private val onLoaded: () -> Any?
) : (Any?) -> Unit {

    override fun invoke(depositsResponse: Any?) {
                repository.buyOrders = (depositsResponse as TravelRulePendingDepositsResponse?)?.deposits ?: emptyList<Any?>()
                onLoaded.invoke()
    }
}
