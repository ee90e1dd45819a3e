package unnamed

import com.taldaria.wazirx.models.ExchangeFee
import com.taldaria.wazirx.models.OrderTransactionType

/**
 * Taps on a spot order form (limit or stop-limit) that its hosting buy/sell form handles: adding
 * funds of the currency the side spends (by deposit, or for INR through UPI), the buy/sell button
 * of [side], and the fee details of the side.
 */
interface FormStateListener {
    fun addCurrencyClicked(currency: String?)

    fun addCurrencyViaUpiClicked(currency: String?)

    fun formCTAClicked(side: OrderTransactionType?)

    fun feeInfoClicked(info: ExchangeFee?)
}
