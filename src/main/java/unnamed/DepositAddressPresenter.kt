/*
 * Fills the deposit screen for the chosen network and requests its deposit address. reset returns
 * at once when network is null. Otherwise it toggles the QR and address views, then either fills
 * the detail sections when deposits are enabled or shows the error panel with an optional action
 * button. Each UI step runs only when the view is a DepositAddressFragment. The address request
 * runs whenever coin is set and deposits are enabled, and its success and error paths both go to
 * the same DepositAddressCallback.
 */
package unnamed

import android.text.Html
import android.view.View
import android.view.ViewGroup
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BlockchainNetwork

/**
 * Shows the deposit details of the selected network and loads its deposit address.
 */
class DepositAddressPresenter() : ResettableBase() {
    /**
     * coin and network must be set before reset; without network nothing happens, and without coin
     * no address is requested.
     */
    var coin: String? = null
    var network: BlockchainNetwork.Network? = null

    override fun reset() {
        val network = network ?: return
        (view as DepositAddressFragment?)?.run {
            val views = arrayListOf<View>(binding.depositQrImage, binding.depositAddressParent)
            toggleViews(binding.viewContainer, views)
        }
        if (network.depositEnable) {
            (view as DepositAddressFragment?)?.run {
                //special tip
                val related: String? = network.specialTip
                // Each section follows one rule: null or empty text hides its container and
                // anything else is shown, with the tip and disclaimer parsed as HTML.
                if (related != null && related.length > 0) {
                    binding.depositTips.text = Html.fromHtml(network.specialTip)
                    binding.depositTipsContainer.visibility = View.VISIBLE
                } else {
                    binding.depositTipsContainer.visibility = View.GONE
                }

                //memo
                if (network.hasMemo()) {
                    // The template gets "and " plus the memo label, so a label Memo gives "and
                    // Memo"; without a memo an empty string goes in its place.
                    binding.depositMemoWarningText.text = java.lang.String.format(
                        getString(R.string.wallet_deposit_show_address),
                        "and " + (network.memo?.label ?: "")
                    )
                    binding.depositMemoWarningContainer.setVisibility(View.VISIBLE)
                    binding.depositMemoBlur.setVisibility(View.VISIBLE)
                    binding.depositMemoContainer.setVisibility(View.VISIBLE)
                    binding.depositMemoLabel.setText(network.memo?.label ?: "")
                } else {
                    binding.depositMemoWarningText.text = java.lang.String.format(
                        getString(R.string.wallet_deposit_show_address),
                        ""
                    )
                    binding.depositMemoWarningContainer.setVisibility(View.GONE)
                    binding.depositMemoBlur.setVisibility(View.GONE)
                    // Without the memo column the address block gets no start margin.
                    val layoutParams: ViewGroup.MarginLayoutParams =
                        binding.depositAddressParent.getLayoutParams() as ViewGroup.MarginLayoutParams
                    layoutParams.setMarginStart(0)
                    binding.depositAddressParent.setLayoutParams(layoutParams)
                    binding.depositMemoContainer.setVisibility(View.GONE)
                    binding.depositMemoLabel.setText("")
                }

                //disclaimer
                val related2 = network.disclaimer
                if (related2 != null && related2.length > 0) {
                    binding.depositNote.text = Html.fromHtml(related2)
                    binding.depositNoteContainer.visibility = View.VISIBLE
                } else {
                    binding.depositNoteContainer.visibility = View.GONE
                }

                //avg turn around time
                val related3 = network.avgTurnAroundTime
                if (related3 != null && related3.length > 0) {
                    binding.depositArrival.text = network.avgTurnAroundTime
                    binding.depositArrivalContainer.visibility = View.VISIBLE
                } else {
                    binding.depositArrivalContainer.visibility = View.GONE
                }

                //confirmations
                if (network.confirmations != 0) {
                    binding.depositConfirmations.text = String.format(
                        getString(R.string.wallet_deposit_confirmation_value),
                        network.confirmations
                    )
                    binding.depositConfirmationsContainer.visibility = View.VISIBLE
                } else {
                    binding.depositConfirmationsContainer.visibility = View.GONE
                }
            }
        } else {
            (view as DepositAddressFragment?)?.run {
                // With deposits off, the main container is hidden and the error panel is shown
                // instead; the action button stays hidden unless depositDesc carries an action.
                hideOverlay()
                binding.depositErrorContainer.visibility = View.VISIBLE
                binding.depositErrorAction.visibility = View.GONE
                binding.viewContainer.visibility = View.GONE
                // When depositDesc is null the error label keeps whatever text it had.
                if ((network.depositDesc != null)) {
                    binding.depositErrorLabel.text = network.depositDesc?.description ?: ""

                    network.depositDesc?.action?.apply {
                        binding.depositErrorAction.text = title
                        // The click listener is built from the action object, whose title also
                        // labels the button.
                        binding.depositErrorAction.setOnClickListener(ActionTriggerClickListener(this))
                        binding.depositErrorAction.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Load the deposit address of the coin on this network
        coin?.let {
            if (network.depositEnable) {
                // The query sends coin and the network's network field, and the same URL string is
                // passed to the response callback.
                val callback = DepositAddressCallback(this)
                val apiClient = ApiServiceClient()
                val onSuccess = ResponseHandler<Any>(callback)
                val onError = ResponseHandler<Any>(callback)
                val params = hashMapOf<String, String?>("coin" to it)
                params["network"] = network.network
                apiClient.service.get("https://x.exchange.example/api/v3/deposit_address", params)
                    .enqueue(ApiResponseCallback("https://x.exchange.example/api/v3/deposit_address", onSuccess, onError))
            }
        }
    }
}
