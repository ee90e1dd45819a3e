/*
 * Checks the entered gift amount against the loaded wallet of the gift's currency. The balance is
 * checked first, then the gift limit from giftConfig. activity.isAmountEdited ends true only when
 * both checks pass; on either failure the error text is shown and the flag is cleared. A null
 * wallet leaves the screen and the flag untouched.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.gifts.GiftConfig
import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity

/**
 * The gift amount check, run with the wallet of the gift's currency once it is loaded: shows the
 * low-balance or above-limit error, and sets whether the amount is valid.
 */
class GiftAmountCheck(
    private val activity: SendGiftAmountActivity,
    private val account: CurrencyConfig,
    private val config: CurrencyConfig,
    private val giftConfig: GiftConfig,
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        val wallet = p as Wallet?
        if (wallet != null) {
            // Example: a balance of 100 and an amount of 150 give the insufficient-balance error,
            // plus a button offering to buy the currency. Equal values pass this check.
            if (wallet.balance < activity.amount) {
                activity.binding.errorText.text =
                    String.format(
                        activity.getString(R.string.gift_amount_insufficient_error),
                        CurrencyUtils.displayCurrency(account.currencyType),
                    )
                activity.binding.errorText.visibility = View.VISIBLE
                activity.binding.errorActionButton.text =
                    String.format(
                        activity.getString(R.string.gift_amount_buy_currency),
                        CurrencyUtils.displayCurrency(account.currencyType),
                    )
                activity.binding.errorActionButton.visibility = View.VISIBLE
                activity.isAmountEdited = false
            } else {
                var precisionToUse = config.precision
                var maxLimitGiftAmount = giftConfig.getMaxAmount(account.currencyType)

                // Example: with a balance of 500, an amount of 300 against a maximum of 200 shows
                // the limit error, and an amount of 200 is accepted. The limit is looked up for
                // account's currency type, while the message formats the maximum for config's
                // currency type with config's precision.
                if (maxLimitGiftAmount < activity.amount) {
                    activity.binding.errorText.text =
                        String.format(
                            activity.getString(R.string.gift_amount_limit_crossed_error),
                            NumberFormatUtil.formatCurrency(
                                giftConfig.getMaxAmount(config.currencyType),
                                0,
                                precisionToUse,
                                true,
                                true,
                                config,
                            ),
                        )
                    activity.binding.errorText.visibility = View.VISIBLE
                    activity.isAmountEdited = false
                } else {
                    activity.isAmountEdited = true
                }
            }
        }
        return Unit
    }
}
