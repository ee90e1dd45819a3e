package unnamed

import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the server's values (decimals as strings, dates in a given pattern) and fills the
 * display texts built from them.
 */
object DateParser {

    /** The decimal written in text; null when text is null or not a number. */
    @JvmStatic
    fun parseDecimal(text: String?): BigDecimal? = text?.trim()?.toBigDecimalOrNull()

    @JvmStatic
    fun parseBigDecimal(text: String?): BigDecimal? = parseDecimal(text)

    /** The date written in text in pattern (US digits and names); null when it does not parse. */
    @JvmStatic
    fun parseDate(text: String?, pattern: String): Date? {
        if (text == null) return null
        return try {
            SimpleDateFormat(pattern, Locale.US).parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    @JvmStatic
    fun parse(text: String?, pattern: String): Date? = parseDate(text, pattern)

    /** template with each "{key}" replaced by its value. */
    @JvmStatic
    fun format(template: String, values: Map<String, String?>): String =
        StringUtils.fillTemplate(template, values.mapValues { it.value ?: "" })

    @JvmStatic
    fun fillPlaceholders(template: String, values: Map<String, String?>): String = format(template, values)

    /** A server name ("spot", "PERPETUAL") as a label: first letter upper-case, the rest lower-case. */
    @JvmStatic
    fun labelFor(value: String?): String? = TextFormatter.titleCase(value)

    @JvmStatic
    fun formatLabel(value: String?): String? = TextFormatter.titleCase(value)

    @JvmStatic
    fun getPartnerName(value: String?): String? = TextFormatter.titleCase(value)

    /** True when text has something other than whitespace. */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrBlank()
}
