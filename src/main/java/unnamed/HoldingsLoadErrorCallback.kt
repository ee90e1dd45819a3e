package unnamed

/**
 * A failed buy prices request (error, flag): [callback] still gets the buy prices the repository
 * holds.
 */
class HoldingsLoadErrorCallback(
    private val callback: (Any?) -> Unit,
    private val repository: PortfolioRepository
) : (Any?, Any?) -> Unit {
    override fun invoke(error: Any?, flag: Any?) {
        callback.invoke(repository.buyPrices)
    }
}
