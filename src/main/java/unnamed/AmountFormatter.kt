package unnamed

import com.taldaria.wazirx.models.Currency
import com.taldaria.wazirx.models.CurrencyConfig
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/** Formats and converts amounts of a currency, for display. */
object AmountFormatter {

    /** [decimal] with [minFraction]..[maxFraction] digits, rounded down; see NumberFormatUtil.formatCurrency. */
    @JvmStatic
    fun format(decimal: BigDecimal?, minFraction: Int, maxFraction: Int, withCurrency: Boolean, grouping: Boolean,
               config: CurrencyConfig?): String =
        NumberFormatUtil.formatCurrency(decimal, minFraction, maxFraction, withCurrency, grouping, config)

    /** [format] for a [Currency] (the older screens' form): the same as [formatAmount]. */
    @JvmStatic
    fun format(decimal: BigDecimal?, minFraction: Int, maxFraction: Int, withCurrency: Boolean, grouping: Boolean,
               currency: Currency?): String =
        formatAmount(decimal, minFraction, maxFraction, withCurrency, grouping, currency)

    /**
     * Like [format], for a [Currency]: with its locale and [withCurrency] the locale's currency format is used;
     * without a locale its short name follows the number, uppercased, after a space.
     */
    @JvmStatic
    fun formatAmount(decimal: BigDecimal?, minFraction: Int, maxFraction: Int, withCurrency: Boolean, grouping: Boolean,
                     currency: Currency?): String {
        val locale = currency?.locale
        val fmt = when {
            locale != null && withCurrency -> NumberFormat.getCurrencyInstance(locale)
            locale != null -> NumberFormat.getNumberInstance(locale)
            else -> NumberFormat.getNumberInstance(Locale.getDefault())
        } as DecimalFormat
        val symbol = if (locale == null && withCurrency && currency?.shortName != null) {
            " " + currency.shortName.uppercase(Locale.getDefault())
        } else {
            ""
        }
        fmt.isGroupingUsed = grouping
        fmt.roundingMode = RoundingMode.FLOOR
        fmt.minimumFractionDigits = minFraction
        fmt.maximumFractionDigits = maxFraction
        return fmt.format(decimal ?: BigDecimal.ZERO) + symbol
    }

    /** [decimal] with exactly [scale] fraction digits, grouped. */
    @JvmStatic
    fun formatAmount(decimal: BigDecimal?, scale: Int, withCurrency: Boolean, currency: Currency?): String =
        formatAmount(decimal, scale, scale, withCurrency, true, currency)

    /** The number of fraction digits worth showing for [decimal]; see NumberFormatUtil.decimalPrecision. */
    @JvmStatic
    fun displayScale(decimal: BigDecimal): Int = NumberFormatUtil.decimalPrecision(decimal)

    /** [amount] of [from] in [to], at the current market rate. */
    @JvmStatic
    fun convertAmount(amount: BigDecimal?, from: Currency, to: Currency): BigDecimal =
        NumberFormatUtil.convertValue(from.shortName, to.shortName, amount)

    /** The price of one unit of [currency] in the base currency. */
    @JvmStatic
    fun getUnitPrice(currency: Currency): BigDecimal =
        convertAmount(BigDecimal.ONE, currency, CurrencySettings.getInstance().baseCurrency)
}
