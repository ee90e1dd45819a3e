@file:JvmName("DecimalExtensions")

package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/** This amount cut to [scale] decimal places, toward zero. */
fun BigDecimal.roundDown(scale: Int): BigDecimal = setScale(scale, RoundingMode.DOWN)

/** This amount rounded up to [scale] decimal places, away from zero. */
fun BigDecimal.roundUp(scale: Int): BigDecimal = setScale(scale, RoundingMode.UP)

/** The decimal this text holds; null when the text is null, blank or not a number. */
fun String?.parseBigDecimal(): BigDecimal? = DateParser.parseBigDecimal(this)

/** This amount with [minFraction]..[maxFraction] decimals and digit grouping, followed by [currency] when one is given. */
fun BigDecimal.toReadableAmount(currency: Any?, minFraction: Int, maxFraction: Int): String =
    NumberFormatter.format(this, minFraction, maxFraction, currency != null, true, currency)

/** [amount] of this currency converted into [toCurrency] at the current market rate. */
fun String.multiplyByRate(toCurrency: String, amount: BigDecimal): BigDecimal =
    CommonHelpers.multiplyByRate(this, toCurrency, amount)

/** This amount with [minFraction]..[maxFraction] decimals, grouped when [grouping], with [currency] when [withCurrency]. */
fun BigDecimal.formatCurrency(minFraction: Int, maxFraction: Int, withCurrency: Boolean, grouping: Boolean, currency: Any?): String =
    NumberFormatter.formatCurrency(this, minFraction, maxFraction, withCurrency, grouping, currency)

/** This amount with [fractionDigits] decimals (fixed, or following its size); [mode] null rounds down. */
fun BigDecimal.formatDecimal(fractionDigits: Int, fixed: Boolean, mode: RoundingMode?): String =
    NumberFormatter.formatDecimal(this, fractionDigits, fixed, mode)

/** This text (trimmed) as a decimal; null when it is not a number. */
fun String.parseDecimal(): BigDecimal? = DateParser.parseDecimal(this)

/** This amount with [currency], grouped, with [minFraction]..[maxFraction] decimals ([style] is the caller's label). */
fun BigDecimal.formatCurrency(currency: Any?, style: FormatStyle, minFraction: Int, maxFraction: Int): String =
    NumberFormatter.format(this, currency, style, minFraction, maxFraction)

/** This quantity, grouped, with [minFraction]..[maxFraction] decimals and no currency. */
fun BigDecimal.formatQuantity(minFraction: Int, maxFraction: Int): String =
    NumberFormatter.format(this, minFraction, maxFraction, false, true, null)
