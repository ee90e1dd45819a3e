package unnamed

import android.content.res.Resources
import java.util.Locale

/** Theme color look-ups (see ThemeColors) and small text helpers for styling. */
object StyleUtils {

    /** The color at [index] of [attrs] in [styleRes] applied to [theme], or [defValue]. */
    @JvmStatic
    fun resolveColor(theme: Resources.Theme, styleRes: Int, attrs: IntArray, index: Int, defValue: Int): Int =
        ThemeColors.resolve(theme, styleRes, attrs, index, defValue)

    @JvmStatic
    fun getThemeColor(theme: Resources.Theme, styleRes: Int, attrs: IntArray, index: Int, defValue: Int): Int =
        ThemeColors.resolve(theme, styleRes, attrs, index, defValue)

    @JvmStatic
    fun toUpperCaseDefault(text: String): String = text.uppercase(Locale.getDefault())
}
