package unnamed

import com.taldaria.wazirx.views.wallet.details.DetailsActivity

/**
 * Presenter of the wallet details screen: reloads the screen's wallet (the "fund" currency it was
 * opened for) and hands it to the screen.
 */
class DetailsPresenter : BasePresenter2(0) {

    /** Reloads the wallet; [force] skips the cached wallet list. */
    fun refresh(force: Boolean) {
        val activity = getAttachedView() as DetailsActivity? ?: return
        val currency = activity.intent.extras?.getString("fund") ?: return
        ServiceLocator.getInstance().walletManager().loadWalletPrice(force, currency, WalletDetailsLoadCallback(activity))
    }

    fun reloadWallet(force: Boolean) = refresh(force)
}
