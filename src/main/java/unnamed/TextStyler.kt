package unnamed

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/** Applies text appearance styles to text views and buttons. */
object TextStyler {

    @JvmStatic
    fun applyTextStyle(view: TextView?, @StyleRes style: Int) {
        view ?: return
        TextViewCompat.setTextAppearance(view, style)
    }

    /** A button keeps its all-caps setting from its own style; only the text appearance changes. */
    @JvmStatic
    fun applyButtonStyle(button: TextView?, @StyleRes style: Int) {
        button ?: return
        val allCaps = button.isAllCaps
        TextViewCompat.setTextAppearance(button, style)
        button.isAllCaps = allCaps
    }
}
