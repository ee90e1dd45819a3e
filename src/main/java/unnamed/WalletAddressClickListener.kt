/*
 * Forwards a click on a WalletAddressView to that view's listener, passing the view's address book
 * entry; the action code picks the listener method. Nothing happens when either the address or the
 * listener is null.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.views.custom.WalletAddressView

class WalletAddressClickListener(
    val addressView: WalletAddressView,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                addressView.walletAddress?.let { address: AddressBook ->
                    addressView.listener?.onAddressSelected(address)
                }
            }

            1 -> {
                // The menu request also passes the view's symbolView.
                addressView.walletAddress?.let { address: AddressBook ->
                    addressView.listener?.onAddressMenuRequested(address, addressView.binding.symbolView)
                }
            }

            else -> {
                // Any action code other than 0 or 1 ends up here.
                addressView.walletAddress?.let { address: AddressBook ->
                    addressView.listener?.onAddressActionClicked(address)
                }
            }
        }
    }
}
