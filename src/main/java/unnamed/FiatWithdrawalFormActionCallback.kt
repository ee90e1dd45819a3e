/*
 * Handles two kinds of result for the fiat withdrawal form, chosen by kind. Kind 0 takes a Wallet
 * and fills the amount field with the largest allowed amount. Any other kind takes an
 * InrWithdrawTransaction and opens ConfirmFiatWithdrawalActivity with it and the selected payment
 * option. The activity's withdrawMode, selectedPaymentOption and binding are read at the moment of
 * the call.
 */
package unnamed

import android.content.Intent
import com.taldaria.wazirx.models.InrWithdrawTransaction
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.confirm.ConfirmFiatWithdrawalActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.form.FiatWithdrawalFormActivity
import java.math.BigDecimal

class FiatWithdrawalFormActionCallback(
    private val activity: FiatWithdrawalFormActivity,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val kind = this.kind
        val activity = this.activity
        when (kind) {
            0 -> {
                val wallet = value as Wallet?
                if (wallet == null) return
                val candidates = arrayListOf<BigDecimal>(wallet.balance)
                activity.withdrawMode?.maxAmount?.let { maxAmount ->
                    candidates.add(maxAmount)
                }
                val currencyConfig = wallet.currencyConfig
                // The cap is the smaller of the balance and the withdraw mode's maxAmount, and the
                // balance alone if there is no mode or maxAmount; e.g. 5000 and 2000 give 2000.
                val maxValue = candidates.min()
                val formattedMaxValue = NumberFormatUtil.formatCurrency(
                    maxValue,
                    0,
                    currencyConfig.precision,
                    false,
                    false,
                    currencyConfig
                )
                activity.binding.amountInput.inputEditText.setText(formattedMaxValue)
            }

            else -> {
                val transaction = value as InrWithdrawTransaction?
                val paymentOption = activity.selectedPaymentOption ?: return
                val withdrawTransaction = transaction ?: return
                // An analytics failure is printed and swallowed, so it never blocks the navigation
                // below.
                try {
                    (AnalyticsHolder.instance?.tracker as AnalyticsTracker?)
                        ?.trackEvent("inr_withdrawal_details_entered", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val intent = Intent(activity, ConfirmFiatWithdrawalActivity::class.java)
                // The confirm screen must read these same two extra keys.
                intent.putExtra(
                    "withdrawTransaction",
                    withdrawTransaction
                )
                intent.putExtra(
                    "withdrawPaymentOption",
                    paymentOption
                )
                activity.startActivity(intent)
            }
        }
    }
}
