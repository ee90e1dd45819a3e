package unnamed

/**
 * A failed wallets request (error, flag): the repository stops loading and refreshes from what it
 * holds, then the optional [onError] gets the original error and flag.
 */
class WalletsLoadErrorCallback(
    private val repository: PortfolioRepository,
    private val onError: ((Any?, Any?) -> Unit)?
) : (Any?, Any?) -> Unit {
    override fun invoke(error: Any?, flag: Any?) {
        repository.stopLoading()
        // The market prices go on following the tickers, whatever became of the wallets.
        repository.restartPriceJob()
        repository.refresh()
        onError?.invoke(error, flag)
    }
}
