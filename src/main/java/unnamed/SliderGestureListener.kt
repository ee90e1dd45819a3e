package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import com.taldaria.wazirx.views.custom.Slider

/** Tells a Slider whether the user is dragging its thumb (a scroll) or only touched it. */
class SliderGestureListener(private val slider: Slider, private val kind: Int) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        slider.isDragging = false
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        slider.isDragging = true
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        slider.isDragging = false
        return false
    }
}
