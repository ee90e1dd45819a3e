/*
 * Touch listener that snaps a horizontal scroll view to one of two ends when the finger lifts. A
 * fast fling picks the end by its direction, and a slow release picks it by how far the view is
 * already scrolled. The velocity tracker and a snapping flag live on the owner, and touches are
 * ignored while that flag is set. After the smooth scroll starts, a runnable carrying the chosen
 * subtype is posted 300 ms later.
 */
package unnamed

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import com.taldaria.wazirx.models.futures.FuturesOrder

internal class SwipeTouchListener(
    private val owner: FuturesOrderHandler,
    private val minVelocity: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // While a snap is running, events are consumed so they cannot start a new gesture.
        if (owner.isSnapping) return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Any tracker left over from an earlier gesture is recycled before a new one is
                // obtained.
                owner.velocityTracker?.recycle()
                owner.velocityTracker = VelocityTracker.obtain()
                owner.velocityTracker?.addMovement(event)
                return false
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                owner.velocityTracker?.addMovement(event)
                // Velocity is measured in pixels per second, and a negative value means a leftward
                // fling.
                owner.velocityTracker?.computeCurrentVelocity(1000)
                val velocityX = owner.velocityTracker?.xVelocity ?: 0f
                owner.velocityTracker?.recycle()
                owner.velocityTracker = null

                // Snap logic
                val maxScroll = owner.binding.scrollView.measuredWidth
                val scrollX = owner.binding.scrollView.scrollX

                val subType = when {
                    velocityX < -minVelocity -> FuturesOrder.FuturesOrderSubType.STOP_LOSS
                    velocityX > minVelocity -> FuturesOrder.FuturesOrderSubType.TAKE_PROFIT
                    // Below the velocity threshold, position decides: with a width of 400, a
                    // scrollX of 200 or more snaps to STOP_LOSS.
                    scrollX >= maxScroll / 2 -> FuturesOrder.FuturesOrderSubType.STOP_LOSS
                    else -> FuturesOrder.FuturesOrderSubType.TAKE_PROFIT
                }

                if (owner.binding.scrollView.measuredWidth <= 0) return true

                val targetScroll = when (subType) {
                    FuturesOrder.FuturesOrderSubType.STOP_LOSS -> maxScroll
                    FuturesOrder.FuturesOrderSubType.TAKE_PROFIT -> 0
                    // PRIMARY is never chosen above, but the exhaustive when still needs a branch
                    // for it.
                    FuturesOrder.FuturesOrderSubType.PRIMARY -> return true
                }

                owner.isSnapping = true
                owner.binding.scrollView.smoothScrollTo(targetScroll, 0)

                owner.binding.scrollView.postDelayed(
                    RunnableDispatcher(1, owner, subType),
                    300L
                )

                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // A move that arrives without a preceding down still gets a tracker.
                if (owner.velocityTracker == null) {
                    owner.velocityTracker = VelocityTracker.obtain()
                }
                owner.velocityTracker?.addMovement(event)
                return false
            }
        }
        return false
    }

}
