package unnamed

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat

/** Colours views with colours of the current theme, given as theme attributes. */
object ViewStyleUtils {

    @JvmStatic
    fun applyTextColor(view: TextView, attr: Int) {
        view.setTextColor(ColorResolver.resolveColor(attr, view.context))
    }

    @JvmStatic
    fun applyBackgroundColor(view: View, attr: Int) {
        view.setBackgroundColor(ColorResolver.resolveColor(attr, view.context))
    }

    /** Tints an icon: an image view's image, or the text of an icon-font text view. */
    @JvmStatic
    fun applyIconTint(view: View, attr: Int) {
        val color = ColorResolver.resolveColor(attr, view.context)
        when (view) {
            is ImageView -> ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
            is TextView -> view.setTextColor(color)
        }
    }
}
