package unnamed

import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * Press-scale feedback: the view shrinks on press and springs back (with [interpolator]) on
 * release or cancel. Every event is consumed, so a release clicks the view once the spring-back
 * has ended.
 */
class ScaleSpringTouchListener(private val interpolator: OvershootInterpolator) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cancelling first stops a running animation from fighting the new one.
                view.animate().cancel()
                view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(100L).start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The event is recycled after dispatch, so whether it was a release is read now.
                val released = event.action == MotionEvent.ACTION_UP
                view.animate().cancel()
                view.animate()
                    .scaleX(1f).scaleY(1f)
                    .setDuration(150L)
                    .setInterpolator(interpolator)
                    .withEndAction { if (released) view.performClick() }
                    .start()
            }
        }
        return true
    }
}
