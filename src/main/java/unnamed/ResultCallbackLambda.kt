package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import java.math.BigDecimal
import java.util.Locale

/**
 * The quick buy/sell screen's answer to a wallet lookup ([kind] 1): shows the balance of the wallet
 * that the chosen side spends, in [currency] with [precision] digits ("--" style zero when the user
 * holds no such wallet).
 */
class ResultCallbackLambda(
    private val activity: BrokerOrderBuySellActivity,
    private val precision: Int,
    private val currency: CurrencyConfig,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        val balance = (result as? Wallet)?.balance ?: BigDecimal.ZERO
        activity.runOnUiThread {
            activity.binding.currentBalanceValue.text = String.format(
                activity.getString(R.string.variable_amount_currency),
                NumberFormatter.formatCurrency(balance, 0, precision, false, true, currency),
                currency.currencyType.uppercase(Locale.getDefault()),
            )
        }
        return Unit
    }
}
