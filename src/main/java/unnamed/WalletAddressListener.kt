package unnamed

import com.taldaria.wazirx.models.AddressBook

/** Hears the taps on a WalletAddressView; each callback is optional. */
interface WalletAddressListener {
    /** The address card itself was tapped. */
    fun onAddressClick(address: AddressBook?) {}

    /** The options button was tapped. */
    fun onOptionsClick(address: AddressBook?) {}

    /** The change button was tapped. */
    fun onChangeClick(address: AddressBook?) {}
}
