/*
 * Shortens a signed amount for the market lists. The magnitude is divided by the largest unit it
 * reaches and kept to one decimal, rounded down. It is then formatted in the config's locale, and
 * the sign and currency icon are put back around it. INR uses lakh and crore units; other
 * currencies use K, M, B and T.
 */
package unnamed

import com.taldaria.wazirx.models.CurrencyConfig
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/** Short amounts for the market lists: K/M/B/T units, or K/L/Cr for INR. */
object AmountAbbreviator {

    @JvmStatic
    fun formatAbbreviatedAmount(
        value: BigDecimal,
        currentConfig: CurrencyConfig?,
        withCurrencyIcon: Boolean
    ): String {
        val isINR = currentConfig?.currencyType == "inr"

        // The sign is removed here and put back at the end, so -2500 in a non-INR currency gives
        // "-2.5K".
        val sign = if (value < BigDecimal.ZERO) "-" else ""
        val magnitude = value.abs()
        // INR amounts up to one lakh stay in full (99,500 stays as it is); other currencies
        // shorten anything above 1.
        val initial = if (isINR) BigDecimal("100000") else BigDecimal.ONE

        val (shortened, suffix) = when {
            magnitude <= initial -> magnitude to ""
            isINR -> when {
                // FLOOR at scale 1 truncates, so 19,999,999 gives 1.9Cr, not 2.0Cr.
                magnitude >= AmountUnits.CRORE -> magnitude.divide(AmountUnits.CRORE, 1, RoundingMode.FLOOR) to "Cr"
                magnitude >= AmountUnits.LAKH -> magnitude.divide(AmountUnits.LAKH, 1, RoundingMode.FLOOR) to "L"
                magnitude >= AmountUnits.THOUSAND -> magnitude.divide(AmountUnits.THOUSAND, 1, RoundingMode.FLOOR) to "K"
                else -> magnitude to ""
            }
            else -> when {
                magnitude >= AmountUnits.TRILLION -> magnitude.divide(AmountUnits.TRILLION, 1, RoundingMode.FLOOR) to "T"
                magnitude >= AmountUnits.BILLION -> magnitude.divide(AmountUnits.BILLION, 1, RoundingMode.FLOOR) to "B"
                magnitude >= AmountUnits.MILLION -> magnitude.divide(AmountUnits.MILLION, 1, RoundingMode.FLOOR) to "M"
                magnitude >= AmountUnits.THOUSAND -> magnitude.divide(AmountUnits.THOUSAND, 1, RoundingMode.FLOOR) to "K"
                else -> magnitude to ""
            }
        }

        val locale = currentConfig?.locale ?: Locale.getDefault()
        // The icon appears only when requested and a config exists.
        val currencyIcon = if (withCurrencyIcon && currentConfig != null) currentConfig.currencyIcon() else ""

        val formatter = NumberFormat.getNumberInstance(locale).apply {
            minimumFractionDigits = 0
            // At least one fraction digit is allowed, or the config's precision if that is larger,
            // so 1.5K keeps its decimal.
            maximumFractionDigits = Math.max(currentConfig?.precision ?: 1, 1)
        }
        val formattedValue = formatter.format(shortened) + suffix

        // INR and USDT put the icon before the value. Other currencies put it after the value,
        // separated by a space.
        if (isINR || currentConfig?.currencyType == "usdt") {
            return sign + currencyIcon + formattedValue
        }
        return "$sign$formattedValue $currencyIcon"
    }
}
