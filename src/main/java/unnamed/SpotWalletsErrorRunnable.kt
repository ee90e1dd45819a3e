package unnamed

import android.view.View

/**
 * Runs on the UI thread when the spot wallets could not be loaded: the list is emptied and hidden
 * and the empty state shows the error, its retry reloading the wallets and the INR info.
 */
class SpotWalletsErrorRunnable(
    @JvmField val fragment: SpotWalletsListFragment,
    @JvmField val popupState: PopupState,
) : Runnable {
    override fun run() {
        fragment.updateWalletList(
            hideSmallAssets = false,
            walletList = emptyList(),
            inrPriceList = emptyList(),
            assetOrders = emptyList()
        )

        fragment.binding.apply {
            fundsCurrencyListView.visibility = View.INVISIBLE

            emptyStateView.bindState(popupState) {
                fragment.viewModel.fetchSpotWallets()
                fragment.viewModel.fetchInrInfo()
            }
        }
    }
}
