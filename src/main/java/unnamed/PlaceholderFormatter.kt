package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import java.math.BigDecimal

/**
 * Fills message templates from config and resources, styles parts of a text, and reads decimal
 * values that the config sends as strings.
 */
object PlaceholderFormatter {

    @JvmStatic
    fun format(template: String?, values: Map<String, String>?): String = StringUtils.fillTemplate(template, values)

    /** Fills the single placeholder [key] of [template] with [value]. */
    @JvmStatic
    fun format(key: String, value: String?, template: String?): String =
        StringUtils.fillTemplate(template, mapOf(key to (value ?: "")))

    /** The decimal in [text]; null when it is null, blank or not a number. */
    @JvmStatic
    fun parseDecimal(text: String?): BigDecimal? {
        if (text.isNullOrBlank()) return null
        return try {
            BigDecimal(text.trim())
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * [text] in [normalStyle], with each of [boldParts] found in it in [boldStyle]; the whole text
     * takes the theme colour [colorAttr].
     */
    @JvmStatic
    fun formatBold(text: String, boldParts: List<String>, context: Context, normalStyle: Int, boldStyle: Int, colorAttr: Int): CharSequence {
        val builder = SpannableStringBuilder(text)
        builder.setSpan(TextAppearanceSpan(context, normalStyle), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        for (part in boldParts) {
            if (part.isEmpty()) continue
            var start = text.indexOf(part)
            while (start >= 0) {
                builder.setSpan(TextAppearanceSpan(context, boldStyle), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(part, start + part.length)
            }
        }
        builder.setSpan(ForegroundColorSpan(BackgroundStyler.resolveThemeColor(context, colorAttr)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
