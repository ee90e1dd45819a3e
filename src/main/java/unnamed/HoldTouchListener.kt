package unnamed

import android.view.MotionEvent
import android.view.View

/**
 * Press and release of a view go to [handler] (e.g. CardPressHandler's press-scale). The press is
 * consumed so that the view gets the rest of the gesture; the click is then fired on release.
 */
class HoldTouchListener(private val handler: HoldHandler) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                handler.onPress()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> handler.onRelease()
        }
        if (event.action == MotionEvent.ACTION_UP) view.performClick()
        return false
    }
}
