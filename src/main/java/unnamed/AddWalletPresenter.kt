package unnamed

import com.taldaria.wazirx.views.wallet.addressbook.AddWalletAddressActivity

/**
 * Presenter of the add-address screen (AddWalletAddressActivity): holds the currency the new
 * address is for (the screen's "currency" extra). The create request itself is built by the
 * screen's add button (AddressActionListener) and answered through AddAddressResponseHandler.
 */
class AddWalletPresenter(val currency: String) : BasePresenter() {

    /** A coin with one withdraw network has no network picker (AddressActionListener): that network is the one. */
    override fun onViewAttached() {
        super.onViewAttached()
        WalletRepository.getInstance().findNetwork(currency)?.availableWithdrawNetworks()?.singleOrNull()
            ?.let { (getView() as AddWalletAddressActivity?)?.setSelectedNetwork(it) }
    }
}
