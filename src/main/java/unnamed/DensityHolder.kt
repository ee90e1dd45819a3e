package unnamed

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * The screen's density as a whole multiplier (1 for mdpi, 2 for xhdpi, 3 for xxhdpi...): hosted icon URLs carry a size
 * placeholder that is replaced with the wanted size in dp times this scale.
 */
class DensityHolder private constructor() {
    val scale: Int = Resources.getSystem().displayMetrics.density.roundToInt().coerceAtLeast(1)

    companion object {
        private val holder by lazy { DensityHolder() }

        @JvmStatic
        fun getInstance(): DensityHolder = holder
    }
}
