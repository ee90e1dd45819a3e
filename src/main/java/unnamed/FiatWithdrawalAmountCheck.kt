/*
 * Checks the withdrawal form in a fixed order and stops at the first failure. First the amount
 * must be present and positive. Next it must be within the wallet balance, then within the
 * withdraw mode's minimum and maximum. Last, the remarks must not be blank. Each failure shakes
 * the input it concerns, sets that input's error text and calls config with null. Only a form that
 * passes every check gets its fee and mode fields filled before config gets the transaction. A
 * null wallet skips everything, and config is not called at all.
 */
package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.InrWithdrawTransaction
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.WithdrawMode
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.form.FiatWithdrawalFormActivity
import java.math.BigDecimal

/**
 * The INR withdrawal form's amount check, run with the user's wallet once it is loaded: a valid
 * amount and remarks fill the pending transaction and hand it to [config]; any failed check marks
 * its field and hands null.
 */
class FiatWithdrawalAmountCheck(
    private val activity: FiatWithdrawalFormActivity,
    private val config: FiatWithdrawalFormActionCallback,
    private val account: CurrencyConfig,
    private val transaction: InrWithdrawTransaction,
) : Function1<Any?, Unit> {

    override fun invoke(p: Any?): Unit {
        val wallet = p as Wallet?
        if (wallet != null) {
            var amount: String? = activity.binding.amountInput.inputEditText.text?.toString()
            // Empty text fails here with the invalid-amount error, before any parsing is tried.
            if (amount.isNullOrEmpty()) {
                activity.errorShake(activity.binding.amountInput.root)
                activity.binding.amountInput.inputLayout.error =
                    activity.getString(R.string.invalid_withdraw_amount_error)
                config.invoke(null)
                return Unit
            }

            // Text that is not a plain decimal number is treated as zero and fails the
            // check below.
            var amountNumber = amount.toBigDecimalOrNull() ?: BigDecimal.ZERO

            // Zero and negative amounts fail, for example -5 or 0.00. The comparison ignores
            // scale, so 0.00 counts as zero.
            if (amountNumber <= BigDecimal.ZERO) {
                activity.errorShake(activity.binding.amountInput.root)
                activity.binding.amountInput.inputLayout.error =
                    activity.getString(R.string.invalid_withdraw_amount_error)
                config.invoke(null)
                return Unit
            }

            val bal = wallet.balance

            // An amount equal to the balance passes; only an amount strictly above it fails, so
            // 500 against a balance of 500 is allowed.
            if (amountNumber > bal) {
                activity.errorShake(activity.binding.amountInput.root)
                activity.binding.amountInput.inputLayout.error = activity.getString(R.string.low_balance_error)
                config.invoke(null)
                return Unit
            }

            // Validate withdrawMode limits
            val min = activity.withdrawMode?.minAmount
            // A mode with no minimum, or no mode at all, skips this check. On failure the activity
            // is also given the limit and the typed amount before config gets null.
            if (min != null && amountNumber < min) {
                val minimumwithdrawamt = min.toString()
                activity.errorShake(activity.binding.amountInput.root)
                activity.binding.amountInput.inputLayout.error =
                    TextFormatter.replacePlaceholders(
                        activity.getString(R.string.minimum_withdraw_amount_error),
                        mapOf(
                            "currencyType" to account.currencyType.uppercase(),
                            "minimumWithdrawAmount" to minimumwithdrawamt,
                        ),
                    )
                activity.reportWithdrawalBlockedByLimit(min, amountNumber)
                config.invoke(null)
                return Unit
            }

            val max = activity.withdrawMode?.maxAmount
            // The maximum check is the mirror of the minimum check: it is skipped when there is no
            // maximum, and a failure is reported the same way.
            if (max != null && amountNumber > max) {
                val maximumwithdrawamt = max.toString()
                activity.errorShake(activity.binding.amountInput.root)
                activity.binding.amountInput.inputLayout.error =
                    TextFormatter.replacePlaceholders(
                        activity.getString(R.string.maximum_withdraw_amount_error),
                        mapOf(
                            "currencyType" to account.currencyType.uppercase(),
                            "maximumWithdrawAmount" to maximumwithdrawamt,
                        ),
                    )
                activity.reportWithdrawalBlockedByLimit(max, amountNumber)
                config.invoke(null)
                return Unit
            }

            // The amount is stored before the remarks check. A remarks failure therefore leaves
            // the new amount on the transaction even though config gets null.
            transaction.amount = amountNumber

            var remarks: String? = activity.binding.remarksInput.inputEditText.text?.toString()
            // Text made only of spaces counts as missing remarks.
            if (remarks.isNullOrBlank()) {
                activity.errorShake(activity.binding.remarksInput.root)
                activity.binding.remarksInput.inputLayout.error = activity.getString(R.string.remarks_error)
                config.invoke(null)
                return Unit
            }

            transaction.currency = account.currencyType
            transaction.remarks = remarks

            // With no mode, or when getFee returns null, the fee is zero.
            transaction.fee =
                activity.withdrawMode?.let { it.getFee(transaction.amount ?: BigDecimal.ZERO) ?: BigDecimal.ZERO }
                    ?: BigDecimal.ZERO
            transaction.withdrawalMode = activity.withdrawMode?.name
            transaction.feeDetails = activity.withdrawMode?.feeInfo?.feeDetails

            transaction.feeType = activity.withdrawMode?.feeInfo?.type?.value
            transaction.feeValue = activity.withdrawMode?.feeInfo?.value

            // For slab fees, the feeValue set above is replaced by the applicable slab's total
            // percentage, and slabFeeType is set. When no slab applies, both become null.
            if (activity.withdrawMode?.feeInfo?.type == WithdrawMode.FeeType.SLAB) {
                val applicableSlab =
                    activity.withdrawMode
                        ?.feeInfo
                        ?.getApplicableSlab(transaction.amount ?: BigDecimal.ZERO)
                transaction.slabFeeType = applicableSlab?.type?.value
                transaction.feeValue = applicableSlab?.totalFeePercentage()
            }

            transaction.mode = activity.withdrawMode?.mode
            config.invoke(transaction)
        }
        return Unit
    }
}
