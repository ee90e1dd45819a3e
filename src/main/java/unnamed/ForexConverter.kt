package unnamed

import java.math.BigDecimal
import java.util.Locale

/**
 * Converts an amount between two currencies with the market's crypto rates (the session's
 * CryptoRates). A pair with no known rate converts to zero.
 */
object ForexConverter {
    @JvmStatic
    fun convert(fromCurrency: String, toCurrency: String, amount: BigDecimal): BigDecimal {
        val from = fromCurrency.lowercase(Locale.ROOT)
        val to = toCurrency.lowercase(Locale.ROOT)
        if (from == to) return amount
        val rate = ServiceLocator.getInstance().cryptoRates.getExchangeRate(from, to) ?: BigDecimal.ZERO
        return amount.multiply(rate)
    }
}
