package unnamed;

import com.taldaria.wazirx.models.CurrencyConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats, parses and converts amounts for display (the work is NumberFormatUtil's). An amount's
 * currency may be given as a CurrencyConfig (its locale is then used) or as a currency code, whose
 * upper-case form follows the number; null gives the bare number. Digits past maxFraction are cut
 * (rounded toward negative infinity), as everywhere in the app.
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String format(BigDecimal value, int minFraction, int maxFraction, boolean withCurrency, boolean grouping,
                                Object currency) {
        if (currency instanceof CurrencyConfig || currency == null) {
            return NumberFormatUtil.formatCurrency(value, minFraction, maxFraction, withCurrency, grouping, (CurrencyConfig) currency);
        }
        String number = NumberFormatUtil.formatCurrency(value, minFraction, maxFraction, false, grouping, null);
        return withCurrency ? number + " " + currency.toString().toUpperCase(Locale.getDefault()) : number;
    }

    public static String formatAmount(BigDecimal value, int minFraction, int maxFraction, boolean withCurrency, boolean grouping,
                                      Object currency) {
        return format(value, minFraction, maxFraction, withCurrency, grouping, currency);
    }

    public static String formatCurrency(BigDecimal value, int minFraction, int maxFraction, boolean withCurrency, boolean grouping,
                                        Object currency) {
        return format(value, minFraction, maxFraction, withCurrency, grouping, currency);
    }

    /** value with its currency, grouped, with minFraction..maxFraction digits; the style (FormatStyle) is the caller's label. */
    public static String format(BigDecimal value, Object currency, Object style, int minFraction, int maxFraction) {
        return format(value, minFraction, maxFraction, true, true, currency);
    }

    public static String formatAmount(BigDecimal value, Object currency, int minFraction, int maxFraction) {
        return format(value, minFraction, maxFraction, true, true, currency);
    }

    public static String formatAmount(BigDecimal value, Object currency, Object style, int minFraction, int maxFraction) {
        return format(value, minFraction, maxFraction, true, true, currency);
    }

    public static String formatWithCurrency(BigDecimal value, Object currency, Object style, int minFraction, int maxFraction) {
        return format(value, minFraction, maxFraction, true, true, currency);
    }

    public static String formatApprox(BigDecimal value, Object currency, Object style, int minFraction, int maxFraction) {
        return format(value, minFraction, maxFraction, true, true, currency);
    }

    public static String formatPrice(BigDecimal value, Object currency, Object style, int minFraction, int maxFraction) {
        return format(value, minFraction, maxFraction, true, true, currency);
    }

    /** The bare number, grouped, with minFraction..maxFraction digits. */
    public static String formatDecimal(BigDecimal value, int minFraction, int maxFraction) {
        return NumberFormatUtil.formatCurrency(value, minFraction, maxFraction, false, true, null);
    }

    public static String formatPrice(BigDecimal value, int minFraction, int maxFraction) {
        return formatDecimal(value, minFraction, maxFraction);
    }

    public static String formatCryptoDecimal(BigDecimal value, int minFraction, int maxFraction) {
        return formatDecimal(value, minFraction, maxFraction);
    }

    public static String formatQuantity(BigDecimal value, int minFraction, int maxFraction) {
        return formatDecimal(value, minFraction, maxFraction);
    }

    public static String formatQuantity(BigDecimal value, int maxFraction) {
        return formatDecimal(value, 0, maxFraction);
    }

    public static String formatVolume(BigDecimal value, int minFraction, int maxFraction) {
        return formatDecimal(value, minFraction, maxFraction);
    }

    public static String formatPlain(BigDecimal value, int minFraction, int maxFraction) {
        return formatDecimal(value, minFraction, maxFraction);
    }

    /** With fixed false the digits follow the value's size (NumberFormatUtil.decimalPrecision); mode null means FLOOR. */
    public static String formatDecimal(BigDecimal value, int fractionDigits, boolean fixed, RoundingMode mode) {
        return NumberFormatUtil.formatDecimal(value, fractionDigits, fixed, mode);
    }

    /** A number typed in a field, shown back in the field's locale with at most precision digits. */
    public static String formatInput(BigDecimal value, int precision, boolean grouping, boolean withCurrency, Locale locale) {
        DecimalFormat format = (DecimalFormat) (withCurrency
                ? NumberFormat.getCurrencyInstance(locale != null ? locale : Locale.getDefault())
                : NumberFormat.getNumberInstance(locale != null ? locale : Locale.getDefault()));
        format.setGroupingUsed(grouping);
        format.setRoundingMode(RoundingMode.FLOOR);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(precision);
        return format.format(value != null ? value : BigDecimal.ZERO);
    }

    public static String truncateDecimal(String value, int maxDigits, Locale locale) {
        return NumberFormatUtil.truncateDecimal(value, maxDigits, locale);
    }

    public static BigDecimal parse(String value, Locale locale) {
        return NumberFormatUtil.parseLocalizedDecimal(value, locale);
    }

    public static BigDecimal parseLocalizedDecimal(String value, Locale locale) {
        return NumberFormatUtil.parseLocalizedDecimal(value, locale);
    }

    /** value, an amount of the currency from, in the currency to, at the current rate. */
    public static BigDecimal convertValue(String to, String from, BigDecimal value) {
        return NumberFormatUtil.convertValue(to, from, value);
    }

    public static BigDecimal convert(BigDecimal value, String to, String from) {
        return NumberFormatUtil.convertValue(to, from, value);
    }

    /** value, an amount of currency, in the user's preferred quote currency. */
    public static BigDecimal convertToDisplayCurrency(BigDecimal value, String currency) {
        return NumberFormatUtil.convertValue(ServiceLocator.getInstance().getPreferredQuote(), currency, value);
    }

    public static BigDecimal toDefaultCurrency(BigDecimal value, String currency) {
        return convertToDisplayCurrency(value, currency);
    }
}
