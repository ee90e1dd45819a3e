package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.views.wallet.addressbook.WalletAddressBookActivity

/**
 * Taps on a saved-address row: picking the card hands the address back to the screen that asked
 * for it (the adapter's listener, WalletAddressBookActivity); its options button offers the address's
 * delete, which runs once confirmed (ActionClickListener5 kind 8).
 */
class AddressRowListener(
    private val adapter: MultiTypeAdapter,
    private val item: AddressBook
) : WalletAddressListener {
    override fun onAddressClick(address: AddressBook?) {
        (adapter.listener as WalletAddressBookActivity?)?.returnSelectedAddress(address ?: item)
    }

    override fun onOptionsClick(address: AddressBook?) {
        val activity = adapter.listener as WalletAddressBookActivity? ?: return
        val entry = address ?: item
        val popup = ShowPopupAction("Popup")
        popup.title = activity.getString(R.string.address_delete_confirmation)
        popup.message = entry.name
        val delete = ShowPopupAction.PopupButton(activity.getString(R.string.delete), ShowPopupAction.PopupButton.ButtonStyle.DEFAULT, null)
        delete.onClickListener = ActionClickListener5(8, activity, entry)
        popup.buttons = mutableListOf(
            ShowPopupAction.PopupButton(activity.getString(R.string.cancel), ShowPopupAction.PopupButton.ButtonStyle.CANCEL, null),
            delete
        )
        popup.trigger(activity, null)
    }
}
