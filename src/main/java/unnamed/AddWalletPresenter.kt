package unnamed

/**
 * Presenter of the add-address screen (AddWalletAddressActivity): holds the currency the new
 * address is for (the screen's "currency" extra). The create request itself is built by the
 * screen's add button (AddressActionListener) and answered through AddAddressResponseHandler.
 */
class AddWalletPresenter(val currency: String) : BasePresenter()
