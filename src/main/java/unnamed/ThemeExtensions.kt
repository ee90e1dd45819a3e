package unnamed

import android.content.Context
import android.content.res.Resources

/** The colour of a theme attribute in the user's theme (see ThemeColors). */
@JvmName("resolveThemeColorOf")
fun Context.resolveThemeColor(attr: Int): Int = ThemeColors.resolveThemeColor(this, attr)

fun Context.colorFromAttr(attr: Int): Int = ThemeColors.resolveThemeColor(this, attr)

fun Context.colorResolve(attr: Int): Int = ThemeColors.resolveThemeColor(this, attr)

/** The colour of attr in the user's theme; 0 for a null context. */
fun resolveThemeColor(context: Context?, attr: Int): Int = ThemeColors.resolveThemeColor(context, attr)

/** The colour at attrs[index] of styleRes over theme; defValue when it has none. */
fun resolveThemeColor(theme: Resources.Theme, styleRes: Int, attrs: IntArray, index: Int, defValue: Int): Int =
    ThemeColors.resolve(theme, styleRes, attrs, index, defValue)
