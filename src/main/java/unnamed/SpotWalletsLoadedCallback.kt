package unnamed

import com.taldaria.wazirx.models.Wallet

/**
 * Result of the spot funds screen's wallets request (PortfolioRepository.fetchWallets): the list
 * (or null) and the failure go to the presenter's displayWallets with the same refresh flag. The
 * logged-out state (a PopupState) is not an API error: displayWallets checks the login itself.
 */
class SpotWalletsLoadedCallback(
    private val presenter: SpotFundsPresenter,
    private val refresh: Boolean
) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(wallets: Any?, error: Any?) {
        presenter.displayWallets(refresh, wallets as List<Wallet>?, error as? ApiError)
    }
}
