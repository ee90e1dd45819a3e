package unnamed

import android.view.View
import com.taldaria.wazirx.models.AddressBook

/**
 * A screen showing a saved address in a WalletAddressView: it hears the address being picked, its options being
 * asked for and the change button (manage the address book). The view's taps arrive through WalletAddressListener.
 */
interface AddressBookListener : WalletAddressListener {
    fun onAddressBookItemClick(book: AddressBook, actionView: View?)

    fun onAddressBookManage(book: AddressBook)

    fun onAddressSelected(book: AddressBook)

    override fun onAddressClick(address: AddressBook?) {
        address?.let { onAddressSelected(it) }
    }

    override fun onOptionsClick(address: AddressBook?) {
        address?.let { onAddressBookItemClick(it, null) }
    }

    override fun onChangeClick(address: AddressBook?) {
        address?.let { onAddressBookManage(it) }
    }
}
