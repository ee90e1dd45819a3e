/*
 * Handles one click action in the add-wallet-address screen, where the fixed actionId picks what
 * the click does. Info actions show tooltips, and the back action finishes the activity. The
 * verify, network-select and QR actions start activities through the activity's result launchers.
 * The add action reads the network, provider and input fields from the activity into a
 * CreateAddressRequest. It checks that request through the presenter's view, then posts it
 * asynchronously.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.wallet.addressbook.AddWalletAddressActivity
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationDestinationActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.network.NetworkSelectActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.qr.ScanQRActivity
import com.taldaria.wazirx.webservices.models.CreateAddressRequest
import java.util.HashMap

/**
 * The activity is expected to create one listener per control with one of the constants below; any
 * actionId outside 0 to 8 falls to the else branch and pastes the clipboard.
 */
class AddressActionListener(
    val activity: AddWalletAddressActivity,
    val actionId: Int
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            ADDRESS_ACTION_DESTINATION_INFO -> activity.showTooltip(
                activity.binding.contactButton,
                activity.getString(R.string.wallet_withdrawal_label_destination_note)
            )
            ADDRESS_ACTION_MEMO_INFO -> {
                activity.showTooltip(activity.binding.qrButton, activity.getString(R.string.memo_info_tip))
            }
            ADDRESS_ACTION_NETWORK_INFO -> {
                activity.showTooltip(
                    activity.binding.networkArrow,
                    activity.getString(R.string.network_info_tip)
                )
            }
            ADDRESS_ACTION_UNIVERSAL_INFO -> {
                activity.showTooltip(
                    activity.binding.tooltipButton,
                    activity.getString(R.string.universal_info_tip)
                )
            }
            ADDRESS_ACTION_ADD -> {
                val network = activity.selectedNetwork
                // The network is checked before the provider, so with both missing only the
                // network error is shown and shaken, and nothing is sent.
                if (network == null) {
                    activity.showValidationError(activity.getString(R.string.field_empty_network))
                    activity.errorShake(activity.binding.networkField)
                    return
                }
                val walletProvider = activity.walletProvider
                if (walletProvider == null) {
                    activity.showValidationError(activity.getString(R.string.field_empty_destination))
                    activity.errorShake(activity.binding.destinationInput)
                    return
                }
                val request = CreateAddressRequest()
                request.address = activity.binding.addressInput.text.toString()
                request.providerId = walletProvider.id
                request.providerType = walletProvider.type
                request.universal = activity.binding.universalCheckBox.isChecked
                request.network = network.network
                request.addressLabel = activity.binding.labelInput.text.toString()
                request.currency = activity.currency
                // For a network without a memo the memo is left unassigned here, so isValidMemo
                // below sees the request's default memo value.
                if (network.hasMemo()) {
                    request.memo = activity.binding.memoInput.text.toString()
                }
                // Without a presenter the add action stops after building the request, so no
                // validation message appears and no request is posted.
                val presenter = activity.presenter as AddWalletPresenter?
                if (presenter != null) {
                    // Validation errors go through the presenter's view; if that view is null, an
                    // invalid address or memo makes the click return silently.
                    if (!network.isValidAddress(request.address)) {
                        (presenter.view as AddWalletAddressActivity?)?.apply {
                            binding.addressInput.requestFocus()
                            showValidationError(getString(R.string.field_empty_address))
                        }
                        return
                    }
                    if (!network.isValidMemo(request.memo)) {
                        (presenter.view as AddWalletAddressActivity?)?.apply {
                            binding.memoInput.requestFocus()
                            showValidationError(getString(R.string.field_empty_destination_tag))
                        }
                        return
                    }
                    val label = request.addressLabel
                    // The label must not be blank and its raw length must lie between 4 and 20
                    if (label != null && label.trim { it <= ' ' } != "" && label.length >= 4 && label.length <= 20) {
                        // Because the raw length is checked, a label "abc " passes (length 4,
                        // trimmed "abc" is not blank) while "abc" fails with the invalid-label
                        // error.
                        val url = "https://api.exchange.example/api/v3/crypto_withdraw_address_books/create/init"
                        val service = ApiServiceClient()
                        // The same handler class serves both success and error, as two separate
                        // instances bound to the same presenter.
                        val responseHandler = AddAddressResponseHandler(presenter)
                        val errorHandler = AddAddressResponseHandler(presenter)
                        val params = HashMap<String, Any?>()
                        params["address"] = request.address
                        params["providerId"] = request.providerId
                        params["providerType"] = request.providerType
                        params["network"] = request.network
                        params["currency"] = request.currency
                        // The server field "name" carries the address label, and "isUniversal"
                        // carries the checkbox state.
                        params["name"] = request.addressLabel
                        params["isUniversal"] = request.universal
                        val memo = request.memo
                        // A blank memo is dropped from the body even on a memo network;
                        // isValidMemo above has already accepted it.
                        if (memo != null && memo.trim { it <= ' ' } != "") {
                            params["memo"] = request.memo
                        }
                        // The post is queued and returns at once; the outcome reaches the
                        // presenter only through the handlers wrapped in ApiResponseCallback.
                        service.service.post(url, params)
                            .enqueue(ApiResponseCallback(url, responseHandler, errorHandler))
                    } else {
                        (presenter.view as AddWalletAddressActivity?)?.apply {
                            binding.labelInput.requestFocus()
                            showValidationError(getString(R.string.field_invalid_label))
                        }
                    }
                }
            }
            ADDRESS_ACTION_BACK -> activity.finish()
            ADDRESS_ACTION_VERIFY -> {
                val intent = Intent(activity, AddressVerificationDestinationActivity::class.java)
                // The destination extra is added only when a provider is selected; otherwise the
                // verification screen opens without it.
                activity.walletProvider?.let { intent.putExtra("param_destination", it.id) }
                activity.dialogResultLauncher.launch(intent)
            }
            ADDRESS_ACTION_NETWORK_SELECT -> {
                val currency = activity.currency
                if (currency != null) {
                    val network =
                        WalletRepository.getInstance().findNetwork(currency)
                    if (network != null) {
                        // The picker opens only when more than one withdraw network exists; with
                        // no currency, no network or a single network the click does nothing.
                        if (network.availableWithdrawNetworks().size > 1) {
                            val intent =
                                Intent(activity, NetworkSelectActivity::class.java)
                            intent.putExtra("currency", currency)
                            intent.putExtra("address", activity.binding.addressInput.text.toString())
                            // The current selection, possibly null, is passed so the picker can
                            // show it, and the fee display is turned off.
                            intent.putExtra("network", activity.selectedNetwork)
                            intent.putExtra(
                                "showFee",
                                false
                            )
                            activity.networkSelectLauncher.launch(intent)
                        }
                    }
                }
            }
            ADDRESS_ACTION_QR_SCAN -> {
                val intent = Intent(activity, ScanQRActivity::class.java)
                activity.qrScanLauncher.launch(intent)
            }
            else -> {
                // Only the first clip item's text is pasted; with no clip or no text the field is
                // set to an empty string, clearing what was typed.
                activity.binding.addressInput.setText(
                    (activity.getSystemService("clipboard") as ClipboardManager).primaryClip?.getItemAt(
                        0
                    )?.text ?: ""
                )
            }
        }
    }

    companion object {
        private const val ADDRESS_ACTION_DESTINATION_INFO = 0
        private const val ADDRESS_ACTION_MEMO_INFO = 1
        private const val ADDRESS_ACTION_NETWORK_INFO = 2
        private const val ADDRESS_ACTION_UNIVERSAL_INFO = 3
        private const val ADDRESS_ACTION_ADD = 4
        private const val ADDRESS_ACTION_BACK = 5
        private const val ADDRESS_ACTION_VERIFY = 6
        private const val ADDRESS_ACTION_NETWORK_SELECT = 7
        private const val ADDRESS_ACTION_QR_SCAN = 8
    }
}
