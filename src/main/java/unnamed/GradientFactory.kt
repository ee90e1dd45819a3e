package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/** Builds the gradient backgrounds of server-styled cards and buttons. */
object GradientFactory {

    /**
     * A gradient through the colours ("#RRGGBB" or "#AARRGGBB"), in the orientation given
     * (top to bottom when none), with rounded corners of the given size in dp. A single colour
     * gives a solid fill.
     */
    @JvmStatic
    fun createGradient(
        colors: Array<String>?,
        orientation: GradientDrawable.Orientation?,
        cornerRadiusDp: Float,
    ): GradientDrawable {
        val parsed = colors.orEmpty().map { Color.parseColor(it) }.toIntArray()
        val drawable = GradientDrawable()
        drawable.orientation = orientation ?: GradientDrawable.Orientation.TOP_BOTTOM
        when (parsed.size) {
            0 -> Unit
            1 -> drawable.setColor(parsed[0])
            else -> drawable.colors = parsed
        }
        drawable.cornerRadius = cornerRadiusDp * Resources.getSystem().displayMetrics.density
        return drawable
    }
}
