package unnamed

import android.view.View

/**
 * Runs on the UI thread when the spot wallets could not be loaded: the list is emptied and hidden
 * and the empty state shows the error, its retry loading the balances again.
 */
class SpotWalletsErrorRunnable(
    @JvmField val fragment: SpotWalletsListFragment,
    @JvmField val popupState: PopupState,
) : Runnable {
    override fun run() {
        fragment.updateWalletList(false, emptyList<Any>(), emptyList<Any>(), emptyList<Any>())

        fragment.binding.apply {
            fundsCurrencyListView.visibility = View.INVISIBLE

            emptyStateView.bindState(popupState) {
                fragment.presenter?.fetchBalances(true)
            }
        }
    }
}
