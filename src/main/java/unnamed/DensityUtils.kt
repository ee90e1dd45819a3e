package unnamed

import android.content.res.Resources

/** Converts sizes in dp to pixels with the screen's density, for code that has no context. */
object DensityUtils {
    @JvmStatic
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
