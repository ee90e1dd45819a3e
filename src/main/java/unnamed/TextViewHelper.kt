package unnamed

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Puts server-given text (HTML, possibly with links) on a text view, its links clickable. */
object TextViewHelper {
    @JvmStatic
    fun setContent(view: TextView, text: String) {
        view.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}

/** The same as [TextViewHelper.setContent] on this view. */
fun TextView.setFormattedText(text: String) = TextViewHelper.setContent(this, text)
