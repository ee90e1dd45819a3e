/*
 * Routes each touch on a view to one of several handlers, chosen by the kind fixed at
 * construction. target holds the object that branch works with. Some kinds pass the event on to
 * static handlers of other classes. Others track tap timing, feed a gesture detector, detect a
 * release on a text field's right icon, drive a press-and-hold, or run a press-scale animation.
 * The Boolean returned tells Android whether the listener consumed the event.
 */
package unnamed

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.core.view.GestureDetectorCompat

import co.belrabex.hypersnapsdk.activities.HVConsentActivity
import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import co.belrabex.hypersnapsdk.activities.HVQRScannerActivityInternal
import co.belrabex.hypersnapsdk.components.camera.HVFacePreview
import co.belrabex.hypersnapsdk.a2
import com.taldaria.wazirx.views.custom.Slider
import com.taldaria.wazirx.views.custom.TextInputView

/**
 * kind selects the branch in onTouch, and target must have the type that branch casts to, or
 * onTouch throws ClassCastException.
 */
class TouchListenerDispatcher(
    val target: Any?,
    val kind: Int
) : View.OnTouchListener {

    /**
     * Pairs the detector with kind 5, the branch that passes it every event.
     */
    constructor(slider: Slider, detector: GestureDetectorCompat) : this(detector, 5)

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when (kind) {
            0 -> {
                // Clears the tap flag when the previous tap is older than 300 ms.
                val outer = target as TapTracker
                if (event!!.action == MotionEvent.ACTION_UP) {
                    val now = SystemClock.uptimeMillis()
                    // For example, lastTime 1000 and now 1500 give 500, so tapped is cleared
                    // before reset runs. Either way, tapped ends true and lastTime is refreshed.
                    val delta = now - outer.lastTime
                    if (delta < 0L || delta > 300L) {
                        outer.tapped = false
                    }
                    outer.reset()
                    outer.tapped = true
                    outer.lastTime = SystemClock.uptimeMillis()
                }
                // Returning false leaves the event to the view's own handling.
                return false
            }
            // Kinds 1 to 4 hand the view and event to a static handler of the target's class and
            // return its result unchanged.
            1 -> HVConsentActivity.d1(target as HVConsentActivity, view, event)
            2 -> HVDocsActivity.captureButtonTouched(target as HVDocsActivity, view, event)
            3 -> HVFacePreview.n(target as HVFacePreview, view, event)
            4 -> HVQRScannerActivityInternal.Q0(target as HVQRScannerActivityInternal, view, event)
            5 -> {
                // Feeds the gesture detector, then lets the view handle the event itself.
                val detector = target as GestureDetectorCompat
                detector.onTouchEvent(event!!)
                // The view's onTouchEvent result becomes the return value, and the detector's
                // result is not used.
                view!!.onTouchEvent(event)
            }
            6 -> {
                // Consumes a release that lands on the trailing compound drawable.
                val outer = target as TextInputView
                if (event!!.action != MotionEvent.ACTION_UP) return false
                val editText = outer.inputEditText
                // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right
                // drawable.
                val drawableRight = editText.compoundDrawables[2]
                // The hit zone is a strip as wide as the drawable at the right edge, e.g. a right
                // edge at screen x 1000 with a 48 px drawable accepts rawX from 952.
                val location = IntArray(2)
                editText.getLocationOnScreen(location)
                // rawX is a screen coordinate, which is why the field's on-screen position is
                // compared rather than its local x.
                if (drawableRight != null && event.rawX >= location[0] + editText.width - drawableRight.bounds.width()) {
                    outer.drawableClickListener?.onIconClicked(TextInputView.Side.RIGHT)
                    return true
                }
                return false
            }
            7 -> {
                // Press starts the hold, release/cancel/outside ends it.
                val outer = target as HoldHandler
                when (event!!.action) {
                    // Returning true on ACTION_DOWN keeps the later move, up and cancel events
                    // coming to this listener.
                    MotionEvent.ACTION_DOWN -> { outer.onPress(); return true }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> outer.onRelease()
                }
                // performClick runs only on ACTION_UP, after onRelease, and false is still
                // returned.
                if (event.action == MotionEvent.ACTION_UP) { view!!.performClick() }
                return false
            }
            8 -> {
                // Press-scale animation: shrink on press, spring back on release or cancel.
                val overshootInterpolator = target as OvershootInterpolator
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Cancelling first makes a new press start shrinking from the current
                        // scale, e.g. when the user presses again during the spring-back.
                        view!!.animate().cancel()
                        view.animate()
                            .scaleX(0.92f).scaleY(0.92f)
                            .setDuration(100L)
                            .start()
                        return true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        view!!.animate().cancel()
                        view.animate()
                            .scaleX(1f).scaleY(1f)
                            .setDuration(150L)
                            .setInterpolator(overshootInterpolator)
                            .withEndAction(
                                EndActionCallback(
                                    29,
                                    event,
                                    view
                                )
                            )
                            .start()
                    }
                }
                // Returning true for every event here keeps the view's own onTouchEvent from
                // running for them.
                return true
            }
            else -> a2.F0(target as a2, view, event)
        }
    }
}
