package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import java.util.Locale

/** Builds display texts: format strings filled in, placeholders replaced, spans styled. */
object TextFormatter {

    /** Shows in [view] the [format] string filled with the first [count] of [args]. */
    @JvmStatic
    fun setFormattedText(args: Array<Any?>, count: Int, format: String, view: TextView) {
        val values = args.copyOf(count)
        view.text = String.format(format, *values)
    }

    /** [text] with its first letter upper-cased and the rest lower-cased ("btc" gives "Btc"). */
    @JvmStatic
    fun titleCase(text: String?): String? =
        text?.lowercase(Locale.getDefault())?.replaceFirstChar { it.titlecase(Locale.getDefault()) }

    /** [template] with each "{key}" replaced by its value in [values]. */
    @JvmStatic
    fun replacePlaceholders(template: String, values: Map<String, String>): String =
        StringUtils.fillTemplate(template, values)

    /** [text] (a grouped number) without its grouping separators, so an input field reads it back as a number. */
    @JvmStatic
    fun format(text: String): String =
        text.replace(java.text.DecimalFormatSymbols.getInstance(Locale.getDefault()).groupingSeparator.toString(), "")

    /** A button's label: the text upper-cased. */
    @JvmStatic
    fun toButtonLabel(text: String): String = text.uppercase(Locale.getDefault())

    /** [text] with every occurrence of each of [parts] in the text appearance [style]. */
    @JvmStatic
    fun formatSpans(text: String, parts: List<String>, context: Context, style: Int): SpannableString {
        val spannable = SpannableString(text)
        for (part in parts) {
            if (part.isEmpty()) continue
            var start = text.indexOf(part)
            while (start >= 0) {
                spannable.setSpan(TextAppearanceSpan(context, style), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(part, start + part.length)
            }
        }
        return spannable
    }

    /**
     * [text] in the text appearance [baseStyle], with every occurrence of each of [parts] in
     * [partStyle] and the theme colour [partColorAttr].
     */
    @JvmStatic
    fun formatSpans(text: String, parts: List<String>, context: Context, baseStyle: Int, partStyle: Int, partColorAttr: Int): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(TextAppearanceSpan(context, baseStyle), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color = resolveThemeColor(context, partColorAttr)
        for (part in parts) {
            if (part.isEmpty()) continue
            var start = text.indexOf(part)
            while (start >= 0) {
                spannable.setSpan(TextAppearanceSpan(context, partStyle), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(part, start + part.length)
            }
        }
        return spannable
    }
}
