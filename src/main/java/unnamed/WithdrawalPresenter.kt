/*
 * Drives the withdrawal screen. On start it shows a progress view and asks the wallet repository
 * for the networks of the configured currency. updateNetworkUi shows the fee and a minimum-amount
 * hint, from the only withdraw network or from the address book entry's network.
 * updateAmountDisplay rewrites the amount field without re-running its watcher and shows the
 * amount minus the fee in the receive field, coloured by sign. Each view access casts view() to
 * WithdrawalActivity and is skipped when view() returns null.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Withdrawal
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity
import java.math.BigDecimal
import java.util.Locale
import unnamed.NumberFormatUtil.Companion.formatCurrency
import unnamed.NumberFormatUtil.Companion.truncateDecimal
import unnamed.ViewUtils.getThemeColor

class WithdrawalPresenter(val currencyConfig: CurrencyConfig) :
    BasePresenter3() {
    var withdrawal: Withdrawal? = null
    /**
     * Chosen from outside. Both update methods read its network, and updateNetworkUi may replace
     * that network with the fetched instance.
     */
    var addressBook: AddressBook? = null
    /**
     * Written only by the fetch callback, and only while it is still null.
     */
    private var blockchainNetwork: BlockchainNetwork? = null

    override fun onStart() {
        fetchCurrencyData()
    }

    fun updateNetworkUi() {
        val blockchainNetwork = this.blockchainNetwork
        if (blockchainNetwork != null) {
            val withdrawNetworks = blockchainNetwork.availableWithdrawNetworks()
            // Fee and hint are filled in here only when the currency has exactly one withdraw
            // network. With zero or several, only a matching address book network below sets them.
            if (withdrawNetworks != null && withdrawNetworks.size == 1) {
                val currentNetworks = this.blockchainNetwork?.availableWithdrawNetworks()
                if (currentNetworks != null) {
                    val network: BlockchainNetwork.Network? = currentNetworks[0]
                    if (network != null) {
                        val feeView = view()
                        if (feeView != null) {
                            (feeView as WithdrawalActivity).showNetworkFee(network.withdrawFee)
                        }
                        val minView = view()
                        if (minView != null) {
                            val minWithdrawAmount = network.minWithdrawAmount
                            val precision = network.precision
                            val activity = minView as WithdrawalActivity
                            // The hint is "Minimum: " followed by the network's minimum withdraw
                            // amount, formatted to the network's precision.
                            activity.binding.amountInput.hint = "Minimum: " +
                                formatCurrency(minWithdrawAmount, 0, precision, true, true, activity.currencyConfig)
                        }
                    }
                }
            }
        }
        val addressBook = this.addressBook
        if (addressBook != null) {
            val view = view()
            if (view != null) {
                val activity = view as WithdrawalActivity
                val config = activity.currencyConfig
                // When the config or its currency type is null, this whole block is skipped and
                // activity.network keeps its earlier value.
                if (config != null) {
                    val currencyType = config.currencyType
                    if (currencyType != null) {
                        activity.network = addressBook.network
                        val repository = WalletRepository.getInstance()
                        val networkName = addressBook.network.network
                        // Look up the address book's network among the cached networks of this currency
                        val currencyNetworks: BlockchainNetwork? =
                            repository.blockchainNetworks[currencyType.lowercase(Locale.getDefault())]
                        // This replaces the value assigned just above. The cached network is
                        // matched by name, ignoring case, so "erc20" matches "ERC20". If the
                        // currency is not cached or no name matches, activity.network becomes
                        // null.
                        activity.network = currencyNetworks?.let { networksOfCurrency ->
                            networksOfCurrency.networks.firstOrNull {
                                it.network.equals(networkName, ignoreCase = true)
                            }
                        }
                        // Swaps the loader for the address view, then rechecks the withdraw
                        // consent.
                        activity.binding.walletAddressView.walletAddress = addressBook
                        activity.binding.addressLoader.clearAnimation()
                        activity.binding.addressLoader.visibility = View.GONE
                        activity.binding.walletAddressView.visibility = View.VISIBLE
                        activity.updateWithdrawConsent()
                    }
                }
            }
            // This block runs only with an address book entry. A matching network overrides any
            // fee and hint set by the single-network branch above.
            val currentNetwork = this.blockchainNetwork
            if (currentNetwork != null) {
                val networks = currentNetwork.networks
                if (networks != null) {
                    for (network in networks) {
                        // When equal, the address book's network is replaced by the fetched
                        // instance, so updateAmountDisplay later subtracts that fee. The loop does
                        // not break, so the last equal entry wins.
                        if (network == addressBook.network) {
                            this.addressBook?.network = network
                            val feeView = view()
                            if (feeView != null) {
                                (feeView as WithdrawalActivity).showNetworkFee(network.withdrawFee)
                            }
                            val minView = view()
                            if (minView != null) {
                                val minWithdrawAmount = network.minWithdrawAmount
                                val precision = network.precision
                                val activity = minView as WithdrawalActivity
                                activity.binding.amountInput.hint = "Minimum: " +
                                    formatCurrency(minWithdrawAmount, 0, precision, true, true, activity.currencyConfig)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When isAmountInfoUpdate is true, the text already in the field is truncated and amount is
     * not written to it. Otherwise amount itself is formatted into the field. In both cases amount
     * drives the receivable figure.
     */
    fun updateAmountDisplay(amount: BigDecimal, isAmountInfoUpdate: Boolean) {
        val amountView = view()
        if (amountView != null) {
            val activity = amountView as WithdrawalActivity
            // Precision falls back from the activity's network to the wallet precision, then to 4.
            val precision: Int =
                activity.network?.precision ?: activity.currencyConfig?.walletPrecision ?: 4
            // Remove the TextWatcher to avoid triggering it recursively
            activity.binding.amountInput.removeTextChangedListener(activity.amountWatcher)

            // Format the amount and update the EditText
            if (isAmountInfoUpdate) {
                // Re-truncates the user's own text to the precision, using the currency's locale.
                activity.binding.amountInput.setText(
                    truncateDecimal(
                        activity.binding.amountInput.text.toString(),
                        precision,
                        activity.currencyConfig?.locale
                    )
                )
            } else {
                activity.binding.amountInput.setText(
                    formatCurrency(
                        amount, 0, precision,
                        false, true, activity.currencyConfig
                    )
                )
            }

            // Set the cursor position to the end of the text
            activity.binding.amountInput.setSelection(
                activity.binding.amountInput.text.length
            )

            // Add the TextWatcher back
            activity.binding.amountInput.addTextChangedListener(activity.amountWatcher)
        }
        // Runs whether or not the amount field was updated, and checks view() again on its own.
        val addressBook = this.addressBook
        if (addressBook != null) {
            val network = addressBook.network
            if (network != null) {
                val receiveView = view()
                if (receiveView != null) {
                    // Example: an amount of 1.5 with a fee of 0.2 shows 1.3. An amount of 0.1 with
                    // the same fee shows -0.1, which gets the danger colour below.
                    val receivableAmount = amount.subtract(network.withdrawFee)
                    val activity = receiveView as WithdrawalActivity
                    val precision: Int =
                        activity.network?.precision ?: activity.currencyConfig?.walletPrecision ?: 4
                    activity.binding.receive.setText(
                        formatCurrency(
                            receivableAmount, 0,
                            precision, true, true, activity.currencyConfig
                        )
                    )
                    if (receivableAmount != null) {
                        // Zero counts as non-negative, so an amount equal to the fee shows 0 in
                        // the primary text colour.
                        if (receivableAmount.compareTo(BigDecimal.ZERO) >= 0) {
                            activity.binding.receive.setTextColor(
                                getThemeColor(
                                    activity.theme,
                                    ServiceLocator.instance.themeStyle,
                                    intArrayOf(R.attr.main_text_primary),
                                    0,
                                    0
                                )
                            )
                            // Returns early so the danger colour below is not applied.
                            return
                        }
                        activity.binding.receive.setTextColor(
                            getThemeColor(
                                activity.theme,
                                ServiceLocator.instance.themeStyle,
                                intArrayOf(R.attr.danger_text_primary),
                                0,
                                0
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The progress view is shown before the request. The callback here only stores the result and
     * does not hide it.
     */
    private fun fetchCurrencyData() {
        val progressView = view()
        if (progressView != null) {
            val activity = progressView as WithdrawalActivity
            val list: ArrayList<View> = ArrayList()
            val layout = activity.binding.contentLayout
            activity.showProgressView(layout, list, true, 0)
        }
        // A later callback cannot replace a non-null result. A null result leaves the field null,
        // so a later callback can still fill it.
        WalletRepository.getInstance().fetchNetworks(currencyConfig.currencyType) { data ->
            if (blockchainNetwork == null) blockchainNetwork = data
        }
    }
}
