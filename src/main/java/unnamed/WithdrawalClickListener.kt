/*
 * Handles taps on the crypto withdrawal screen by an action code fixed at construction. Code 0
 * closes the view held by the presenter, and 1 opens the saved wallet addresses for the current
 * currency. Code 2 fills the amount with the wallet balance. Any other code validates the entered
 * amount and remarks; when they pass, it builds a Withdrawal, stores it on the presenter and shows
 * a confirmation dialog. Branches that go through the presenter do nothing when it is null.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Withdrawal
import com.taldaria.wazirx.models.action.OpenWalletAddressesAction
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationDialogFragment
import java.math.BigDecimal
import java.util.Locale

class WithdrawalClickListener(
    val activity: WithdrawalActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (this.action) {
            // Finishes the activity held as the presenter's view rather than the listener's own
            // activity reference; with no presenter or view nothing happens.
            0 -> {
                (activity.presenter as WithdrawalPresenter?)?.getView()?.let {
                    (it as WithdrawalActivity).finish()
                }
            }
            1 -> {
                // Runs only when the activity has a currency config, and passes
                // OpenAddressesListener as the trigger's callback.
                activity.currencyConfig?.let { currencyConfig ->
                    OpenWalletAddressesAction(currencyConfig.currencyType)
                        .trigger(activity, OpenAddressesListener(activity))
                }
            }
            2 -> {
                (activity.presenter as WithdrawalPresenter?)?.let { presenter ->
                    val walletForCurrency = ServiceLocator.getInstance().getWalletsAssistant()
                        .getWallet(presenter.currencyConfig.currencyType)
                    // The amount shown is the full wallet balance for the presenter's currency;
                    // with no wallet the balance falls back to zero.
                    var maxWithdrawAmount = walletForCurrency
                        ?.balance ?: BigDecimal.ZERO
                    presenter.updateAmountDisplay(maxWithdrawAmount, false)
                }
            }
            else -> {
                (activity.presenter as WithdrawalPresenter?)?.let { presenter ->
                    val withdrawalView = presenter.getView() as WithdrawalActivity? ?: return
                    // Without a selected address book entry or its network, the tap is ignored
                    // with no message, as it is when the view is missing.
                    val addressBook = presenter.addressBook ?: return
                    val network = addressBook.network ?: return
                    // Checks run in order and only the first failure shows an error: zero amount,
                    // below the network minimum, above the network maximum, then blank remarks.
                    // Zero is compared as a double, so an amount such as 0.00 also counts as
                    // empty.
                    if (withdrawalView.amount.toDouble() == BigDecimal.ZERO.toDouble()) {
                        withdrawalView.showValidationError(
                            withdrawalView.getString(R.string.field_empty_withdrawal_amount)
                        )
                    } else if (withdrawalView.amount.compareTo(network.minWithdrawAmount) < 0) {
                        val minWithdrawAmount = network.minWithdrawAmount
                        // Display precision falls back from the network's precision to the
                        // currency's wallet precision, then to 4.
                        val precision = withdrawalView.network?.precision
                            ?: withdrawalView.currencyConfig?.walletPrecision ?: 4
                        // The format string takes the uppercased currency code first and the
                        // formatted limit second.
                        val messageFormat =
                            withdrawalView.getString(R.string.field_error_withdrawal_amount_min)
                        val currencyCode = withdrawalView.currencyConfig?.currencyType
                            ?.let { it.uppercase(Locale.getDefault()) }

                        val formattedMinimum = NumberFormatUtil.formatCurrency(
                            minWithdrawAmount, 0, precision,
                            false, true, withdrawalView.currencyConfig
                        )

                        withdrawalView.showValidationError(
                            String.format(messageFormat, currencyCode, formattedMinimum)
                        )
                    } else if (withdrawalView.amount.compareTo(network.maxWithdrawAmount) > 0) {
                        // Formatted the same way as the minimum branch, but with the network
                        // maximum.
                        val maxWithdrawAmount = network.maxWithdrawAmount
                        val precision = withdrawalView.network?.precision
                            ?: withdrawalView.currencyConfig?.walletPrecision ?: 4
                        val messageFormat =
                            withdrawalView.getString(R.string.field_error_withdrawal_amount_max)
                        val currencyCode = withdrawalView.currencyConfig?.currencyType
                            ?.let { it.uppercase(Locale.getDefault()) }
                        withdrawalView.showValidationError(
                            String.format(
                                messageFormat, currencyCode, NumberFormatUtil.formatCurrency(
                                    maxWithdrawAmount, 0, precision,
                                    false, true, withdrawalView.currencyConfig
                                )
                            )
                        )
                    } else {
                        val remarks = withdrawalView.binding.remarksInput.text.toString()
                        // Remarks are required; empty or whitespace-only input falls through to
                        // the empty-remarks error below.
                        if (remarks.trim { it <= ' ' } != "") {
                            // The Withdrawal takes the amount, currency and remarks from the
                            // screen, and the fee and consent message from the network. Remarks
                            // are read again from the input, so surrounding spaces are kept.
                            val withdrawal = Withdrawal()
                            withdrawal.addressBook = addressBook
                            withdrawal.amount = withdrawalView.amount
                            withdrawal.currency = presenter.currencyConfig.currencyType
                            withdrawal.remarks = withdrawalView.binding.remarksInput.text.toString()
                            withdrawal.fee = network.withdrawFee
                            withdrawal.consent = network.withdrawConsent?.consentMessage
                            // The presenter keeps this Withdrawal, and it is also put into the
                            // dialog arguments as a Serializable under the withdrawal key.
                            presenter.withdrawal = withdrawal
                            val fragment = ConfirmationDialogFragment()
                            // The withdrawal activity is set as the dialog's listener.
                            fragment.dialogListener = withdrawalView
                            val bundle = Bundle()
                            bundle.putSerializable("withdrawal", withdrawal)
                            fragment.arguments = bundle
                            fragment.show(
                                withdrawalView.supportFragmentManager,
                                "confirmation_dialog_fragment_tag"
                            )
                            // The shown fragment is kept on the view as confirmationDialog; the
                            // return skips the empty-remarks error.
                            withdrawalView.confirmationDialog = fragment
                            return
                        }
                        withdrawalView.showValidationError(
                            withdrawalView.getString(R.string.field_empty_remarks)
                        )
                    }
                }
                return
            }
        }
    }
}
