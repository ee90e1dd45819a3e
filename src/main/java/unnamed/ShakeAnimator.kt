package unnamed

import android.view.View
import kotlin.math.PI
import kotlin.math.sin

/** Shakes a view sideways to point at a wrong entry, as BaseActivity.errorShake does for screens. */
object ShakeAnimator {
    @JvmStatic
    fun shake(view: View) {
        view.animate().cancel()
        view.translationX = 0f
        view.animate().translationX(0f).setDuration(400L)
            .setUpdateListener { animator ->
                val fraction = animator.animatedFraction
                view.translationX = (sin(fraction * PI * 6) * 16 * (1 - fraction)).toFloat()
            }
            .start()
    }
}
