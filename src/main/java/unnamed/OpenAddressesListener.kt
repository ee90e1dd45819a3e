package unnamed

import com.taldaria.wazirx.models.action.AddressBookActionResponse
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity

/**
 * Result of the address book opened from the withdrawal screen: an address picked there becomes the withdrawal's
 * destination and the network details are shown again.
 */
class OpenAddressesListener(private val activity: WithdrawalActivity) : BaseAction.ActionCompletionEvent {
    override fun onActionCompletion(data: BaseActionResponse?) {
        val book = (data as? AddressBookActionResponse)?.addressBook ?: return
        val presenter = activity.getPresenter() as WithdrawalPresenter? ?: return
        presenter.addressBook = book
        presenter.updateNetworkUi()
    }
}
