package unnamed

import android.text.Html
import android.view.View
import android.view.ViewGroup
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BlockchainNetwork

/**
 * Shows the deposit details of the selected network and loads its deposit address.
 */
class DepositAddressPresenter() : ResettableBase<DepositView>() {
    var coin: String? = null
    var network: BlockchainNetwork.Network? = null

    /**
     * Nothing is rendered or loaded until a network is set.
     */
    override fun reset() {
        val network = network ?: return
        (view as DepositFragment?)?.run {
            // The loading view takes the place of the deposit content while details are filled in
            // and the address loads.
            val views = arrayListOf(binding.depositContent)
            toggleViews(binding.loadingView, views)
        }
        if (network.depositEnable) {
            (view as DepositFragment?)?.run {
                //special tip
                val related: String? = network.specialTip
                // A null or empty tip hides the text.
                if (related != null && related.length > 0) {
                    binding.specialTipText.text = Html.fromHtml(network.specialTip)
                    binding.specialTipText.visibility = View.VISIBLE
                } else {
                    binding.specialTipText.visibility = View.GONE
                }

                //memo
                if (network.hasMemo()) {
                    // With a memo, the format argument is "and " plus the memo label, e.g. label
                    // "Tag" gives "and Tag"; a missing label gives just "and ".
                    binding.showAddressText.text = java.lang.String.format(
                        getString(R.string.wallet_deposit_show_address),
                        "and " + (network.memo?.label ?: "")
                    )
                    binding.showAddressText.setVisibility(View.VISIBLE)
                    binding.memoSeparator.setVisibility(View.VISIBLE)
                    binding.memoContainer.setVisibility(View.VISIBLE)
                    binding.memoLabelText.setText(network.memo?.label ?: "")
                } else {
                    binding.showAddressText.text = java.lang.String.format(
                        getString(R.string.wallet_deposit_show_address),
                        ""
                    )
                    binding.showAddressText.setVisibility(View.GONE)
                    binding.memoSeparator.setVisibility(View.GONE)
                    // Without a memo, the address container's start margin is set to 0.
                    val layoutParams: ViewGroup.MarginLayoutParams =
                        binding.addressContainer.getLayoutParams() as ViewGroup.MarginLayoutParams
                    layoutParams.setMarginStart(0)
                    binding.addressContainer.setLayoutParams(layoutParams)
                    binding.memoContainer.setVisibility(View.GONE)
                    binding.memoLabelText.setText("")
                }

                //disclaimer
                val related2 = network.disclaimer
                // A null or empty disclaimer hides the whole container.
                if (related2 != null && related2.length > 0) {
                    binding.disclaimerText.text = Html.fromHtml(related2)
                    binding.disclaimerContainer.visibility = View.VISIBLE
                } else {
                    binding.disclaimerContainer.visibility = View.GONE
                }

                //avg turn around time
                val related3 = network.avgTurnAroundTime
                if (related3 != null && related3.length > 0) {
                    binding.turnAroundTimeText.text = network.avgTurnAroundTime
                    binding.turnAroundTimeContainer.visibility = View.VISIBLE
                } else {
                    binding.turnAroundTimeContainer.visibility = View.GONE
                }

                //confirmations
                if (network.confirmations != 0) {
                    binding.confirmationsText.text = String.format(
                        getString(R.string.wallet_deposit_confirmation_value),
                        network.confirmations
                    )
                    binding.confirmationsContainer.visibility = View.VISIBLE
                } else {
                    binding.confirmationsContainer.visibility = View.GONE
                }
            }
        } else {
            (view as DepositFragment?)?.run {
                // A disabled network shows the disabled notice in place of the content. The action
                // button is hidden and returns only if the selected network's description has an
                // action.
                resetViews()
                binding.depositDisabledContainer.visibility = View.VISIBLE
                binding.depositActionButton.visibility = View.GONE
                binding.depositContent.visibility = View.GONE
                if ((selectedNetwork?.depositDesc != null)) {
                    // A missing description text falls back to an empty string.
                    binding.depositDisabledDescriptionText.text = selectedNetwork?.depositDesc?.description ?: ""

                    selectedNetwork?.depositDesc?.action?.apply {
                        binding.depositActionButton.text = title
                        binding.depositActionButton.setOnClickListener(ActionTriggerClickListener(this))
                        binding.depositActionButton.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Load the deposit address of the coin on this network
        coin?.let {
            // The address is requested only when a coin is set and deposits are enabled. Success
            // and error both report to the same callback.
            if (network.depositEnable) {
                WalletRepositories.shared()
                val callback = DepositAddressCallback(this)
                val apiClient = ApiServiceClient()
                val onSuccess = ResponseListener(callback)
                val onError = ResponseListener(callback)
                val params = hashMapOf<String, String?>("coin" to it)
                params["network"] = network.network
                apiClient.service.get("https://x.exchange.example/api/v3/deposit_address", params)
                    .enqueue(ApiResponseCallback("https://x.exchange.example/api/v3/deposit_address", onSuccess, onError))
            }
        }
    }
}
