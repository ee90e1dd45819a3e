package unnamed

import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.views.wallet.addressbook.WalletAddressBookActivity

/**
 * Taps on a saved-address row: picking the card hands the address back to the screen that asked
 * for it (the adapter's listener, WalletAddressBookActivity).
 */
class AddressRowListener(
    private val adapter: MultiTypeAdapter,
    private val item: AddressBook
) : WalletAddressListener {
    override fun onAddressClick(address: AddressBook?) {
        (adapter.listener as WalletAddressBookActivity?)?.returnSelectedAddress(address ?: item)
    }
}
