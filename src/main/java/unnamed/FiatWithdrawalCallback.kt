/*
 * Handles results for the INR withdrawal form, with mode choosing how its single untyped argument
 * is read. Mode 0 reads it as a Wallet, shows it in the activity's wallet view and sets the form's
 * top margin to 24dp. Any other mode reads it as a list of InrPaymentOption, hides the progress
 * view, stores the list, picks a matching verified default option and fills the amount and account
 * fields. The activity is fetched again through the presenter's getView() each time it is needed,
 * and a null view skips that step. invoke always returns Unit.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.InrPaymentOption
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.form.FiatWithdrawalFormActivity
import unnamed.formatTemplateString

/**
 * The field named fiatWithdrawalFormActivityWeakReference holds the presenter, not the activity,
 * so getView() can return a different activity or null on each call.
 */
class FiatWithdrawalCallback(val fiatWithdrawalFormActivityWeakReference: FiatWithdrawalFormPresenter, val mode: Int) :
        (Any?) -> Any? {

    /**
     * The casts below are the only type check, so an argument of the wrong type for the mode
     * throws ClassCastException; a null argument does nothing in mode 0.
     */
    override fun invoke(it: Any?): Any? {
        when(this.mode){
            0 -> {
                (it as Wallet?)?.let { wallet ->
                    (fiatWithdrawalFormActivityWeakReference.getView() as FiatWithdrawalFormActivity?)?.apply {
                        binding.walletView.wallet = wallet
                        binding.walletView.visibility = View.VISIBLE
                        // The cast assumes the form layout sits in a parent whose params support
                        // margins; only the top margin changes, and start, end and bottom are
                        // kept.
                        val params = binding.formLayout.layoutParams as android.view.ViewGroup.MarginLayoutParams
                        // The top margin is 24 times the screen density, truncated to pixels, for
                        // example density 2.75 gives 66 px.
                        val density = resources.displayMetrics.density
                        params.setMargins(
                            params.marginStart,
                            (24 * density).toInt(),
                            params.marginEnd,
                            params.bottomMargin
                        )
                        // The params are assigned back so that the view picks up the changed
                        // margin.
                        binding.formLayout.layoutParams = params
                    }
                }
            }

            else -> {
                // Only the list type is checked at runtime; element types are assumed and are not
                // checked by this cast.
                @Suppress("UNCHECKED_CAST")
                val options = it as List<InrPaymentOption>?
                val activity = fiatWithdrawalFormActivityWeakReference.getView() as FiatWithdrawalFormActivity?
                activity?.hideProgressView()

                // The progress view is hidden before this check, so a null list still ends the
                // loading state without changing the form.
                if (options != null) {
                    (fiatWithdrawalFormActivityWeakReference.getView() as FiatWithdrawalFormActivity?)?.apply {
                        // The list is stored even when withdrawMode is null; in that case no
                        // option is selected and the labels are not filled.
                        paymentOptions = options

                        // Select initial payment option based on mapping between withdraw mode
                        // and payment option provider
                        withdrawMode?.let { wm ->
                            val paymentOptions = options.filter {
                                // An option qualifies only if all three hold: its provider equals
                                // the withdraw mode's required type value (compared with null when
                                // that type is absent), it is the default, and its status is
                                // VERIFIED.
                                it.provider == wm.requiredPaymentOptionType?.value &&
                                        it.isDefault &&
                                        it.status == InrPaymentOption.PaymentOptionStatus.VERIFIED
                            }
                            // firstOrNull gives null when nothing qualifies, and
                            // initialUIDataSetup then leaves the form untouched because it needs a
                            // selected option.
                            selectedPaymentOption = paymentOptions.firstOrNull()

                            // The setup runs after selectedPaymentOption is set because it reads
                            // that field.
                            initialUIDataSetup()
                        }
                    }
                }
            }
        }

        return Unit
    }

    /**
     * Nothing is written unless withdrawMode, a CurrencyConfig held in currencyConfig.value and
     * selectedPaymentOption are all non-null.
     */
    private fun FiatWithdrawalFormActivity.initialUIDataSetup() {
        // Set proper labels and data in the view
        withdrawMode?.let { val withdrawMode = it
            (currencyConfig.value as com.taldaria.wazirx.models.CurrencyConfig?)?.let { currencyConfig ->
                selectedPaymentOption?.let { paymentOption ->
                    binding.defaultLabel.text = getString(R.string.default_title).uppercase()
                    // Without a minimum amount the hint falls back to the literal text 0.0 rather
                    // than a template.
                    binding.amountInput.inputLayout.hint = withdrawMode.minAmount?.let {
                        getString(R.string.minimum_withdraw).formatTemplateString(mapOf("currencyType" to currencyConfig.currencyType.uppercase(), "amount" to it.toString()))
                    } ?: "0.0"

                    // For example, an account number of 13 digits 1234567890123 becomes 1234 XXXXX
                    // 0123, with five Xs for the middle digits; numbers of 8 characters or fewer
                    // are shown unmasked.
                    paymentOption.verifiedDefaultBankAccount?.accountNumber?.let {
                        // 4 starting and 4 ending digits are visible
                        binding.accountNumberText.text = if (it.length > 8) it.substring(0, 4) + " " + "X".repeat(it.length - 8) + " " + it.substring(
                            it.length - 4
                        ) else it
                        binding.accountNumberText.visibility = View.VISIBLE
                    } ?: run {
                        // With no verified default bank account the text is cleared and hidden, so
                        // a value from an earlier option does not remain.
                        binding.accountNumberText.text = ""
                        binding.accountNumberText.visibility = View.GONE
                    }

                    binding.paymentAliasText.text = paymentOption.alias

                    // format min and max amounts for display
                    val minAmountBigDecimal = withdrawMode.minAmount?.run {
                        // Each limit is formatted with the currency type and the currency's
                        // precision; a missing limit gives an empty string, and the branch below
                        // decides which template is used.
                        NumberFormatter.formatAmount(
                            this,
                            currencyConfig.currencyType,
                            FormatStyle.SHORT,
                            0,
                            currencyConfig.precision
                        )
                    } ?: ""
                    val maxAmountBigDecimal = withdrawMode.maxAmount?.run {
                        NumberFormatter.formatAmount(
                            this,
                            currencyConfig.currencyType,
                            FormatStyle.SHORT,
                            0,
                            currencyConfig.precision
                        )
                    } ?: ""

                    // The helper text shows both limits when both are set, only the minimum or
                    // only the maximum when just one is set, and is empty when neither is set.
                    binding.amountInput.inputLayout.helperText = if(withdrawMode.minAmount != null && withdrawMode.maxAmount != null) {
                        getString(R.string.min_and_max_limit).formatTemplateString(mapOf("minLimit" to minAmountBigDecimal, "maxLimit" to maxAmountBigDecimal))
                    }else if(withdrawMode.minAmount != null){
                        getString(R.string.min_limit_onwards).formatTemplateString(mapOf("minLimit" to minAmountBigDecimal))
                    }else if(withdrawMode.maxAmount != null){
                        getString(R.string.max_limit_upto).formatTemplateString(mapOf("maxLimit" to maxAmountBigDecimal))
                    }else ""
                }
            }
        }
    }
}
