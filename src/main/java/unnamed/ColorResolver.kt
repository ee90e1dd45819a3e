package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Reads colors from the current theme's attributes and applies them to views and drawables. */
object ColorResolver {

    /** The color the theme of [context] gives [attr]: a color value, or the color resource it points at. */
    @JvmStatic
    fun resolveColor(@AttrRes attr: Int, context: Context): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        return if (value.resourceId != 0 && value.type !in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            ContextCompat.getColor(context, value.resourceId)
        } else {
            value.data
        }
    }

    @JvmStatic
    fun resolve(@AttrRes attr: Int, context: Context): Int = resolveColor(attr, context)

    @JvmStatic
    fun getColorFromAttr(@AttrRes attr: Int, context: Context): Int = resolveColor(attr, context)

    @JvmStatic
    fun getColorStateList(context: Context, @ColorRes colorRes: Int): ColorStateList? =
        ContextCompat.getColorStateList(context, colorRes)

    /** Colors the background of [view] with the theme color [attr], keeping the background's shape. */
    @JvmStatic
    fun applyBackground(view: View, @AttrRes attr: Int) {
        val color = resolveColor(attr, view.context)
        val background = view.background
        if (background != null) {
            view.background = tinted(background, color)
        } else {
            view.setBackgroundColor(color)
        }
    }

    /** Tints [view] (the image of an ImageView, the background of any other view) with the theme color [attr]. */
    @JvmStatic
    fun applyTint(view: View, @AttrRes attr: Int) {
        val tint = ColorStateList.valueOf(resolveColor(attr, view.context))
        if (view is ImageView) {
            view.imageTintList = tint
        } else {
            view.backgroundTintList = tint
        }
    }

    /** Tints [drawable] in place with the theme color [attr]. */
    @JvmStatic
    fun tint(drawable: Drawable?, context: Context, @AttrRes attr: Int) {
        drawable ?: return
        DrawableCompat.setTint(drawable, resolveColor(attr, context))
    }

    private fun tinted(drawable: Drawable, color: Int): Drawable {
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }
}
