package unnamed

import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.views.wallet.addressbook.AddressBookPresenter
import com.taldaria.wazirx.views.wallet.addressbook.WalletAddressBookActivity

/**
 * Outcome of the address book fetch (success and failure come through here): the progress view
 * goes away, then the saved addresses are listed, or the empty state shows when there are none; an
 * error popup is shown as is. Nothing happens when the screen is gone.
 */
class AddressBookLoadCallback(private val presenter: AddressBookPresenter) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val activity = presenter.getView() as WalletAddressBookActivity? ?: return
        activity.hideProgressView()
        if (result is PopupState) {
            activity.showWebServiceError(result)
            return
        }
        val addresses = (result as? List<*>)?.filterIsInstance<AddressBook>().orEmpty()
        activity.adapter.items = addresses
        activity.adapter.notifyDataSetChanged()
        if (addresses.isEmpty()) activity.showEmptyState() else activity.showAddressList()
    }
}
