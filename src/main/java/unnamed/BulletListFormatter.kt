package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import androidx.core.text.HtmlCompat
import java.util.Locale

/** Text helpers for display: emptiness checks, title case, HTML and bullet lists. */
class BulletListFormatter {
    companion object {
        /** The helpers, as Java callers reach them. */
        @JvmField val instance = this
        @JvmField val helper = this
        @JvmField val checker = this

        @JvmStatic
        fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

        @JvmStatic
        fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

        /** True when [text] holds at least one character. */
        @JvmStatic
        fun isPresent(text: CharSequence?): Boolean = !text.isNullOrEmpty()

        /** [text] with its first letter upper-cased and the rest lower-cased ("btc" gives "Btc"). */
        @JvmStatic
        fun titleCase(text: String?): String? =
            text?.lowercase(Locale.getDefault())?.replaceFirstChar { it.titlecase(Locale.getDefault()) }

        /** The styled text of an HTML [html] message. */
        @JvmStatic
        fun format(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        /** [items] one per line, each with a bullet. */
        @JvmStatic
        fun formatBulletList(items: List<String>): CharSequence {
            val text = SpannableStringBuilder()
            items.forEachIndexed { index, item ->
                val start = text.length
                text.append(item)
                if (index < items.size - 1) text.append('\n')
                text.setSpan(BulletSpan(16), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return text
        }
    }
}
