package unnamed

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat

/**
 * Feeds every touch to [detector], then lets the view handle the event itself; the result is the
 * view's own, whatever the detector returned.
 */
class GestureTouchForwarder(private val detector: GestureDetectorCompat) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return view.onTouchEvent(event)
    }
}
