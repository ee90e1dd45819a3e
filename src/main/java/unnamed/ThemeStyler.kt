package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.AttrRes
import androidx.appcompat.widget.SwitchCompat

/** Styles views from theme attributes: the attribute is resolved against the current theme first. */
object ThemeStyler {

    @JvmStatic
    fun resolveColor(context: Context?, @AttrRes attr: Int): Int = BackgroundStyler.resolveThemeColor(context, attr)

    @JvmStatic
    fun getColor(context: Context?, @AttrRes attr: Int): Int = BackgroundStyler.resolveThemeColor(context, attr)

    /** Fills the (shape) background of [view] with the theme color [attr]; the corners stay. */
    @JvmStatic
    fun applyBackgroundColor(view: View?, @AttrRes attr: Int) {
        view ?: return
        BackgroundStyler.applyBackgroundColor(view, attr)
    }

    /** Sets the plain background color of [view] to the theme color [attr]. */
    @JvmStatic
    fun setBackgroundAttr(view: View?, @AttrRes attr: Int) {
        view ?: return
        view.setBackgroundColor(resolveColor(view.context, attr))
    }

    /**
     * Gives [view] a shape background in the theme color [attr] (-1 keeps the fill), a stroke of [strokeColor]
     * and [borderWidth], and corners of [cornerRadius] px (-1 keeps the corners).
     */
    @JvmStatic
    fun setRoundedBackground(view: View?, @AttrRes attr: Int, strokeColor: Int, borderWidth: Int, cornerRadius: Int) {
        view ?: return
        val fill = if (attr == -1) -1 else resolveColor(view.context, attr)
        BackgroundStyler.applyRoundedBackground(view, fill, strokeColor, borderWidth, cornerRadius)
    }

    @JvmStatic
    fun styleSwitch(switch: SwitchCompat) = BackgroundStyler.styleSwitch(switch)

    @JvmStatic
    fun createCheckedColorListPrimary(context: Context): ColorStateList =
        BackgroundStyler.createCheckedColorListPrimary(context)
}
