/*
 * Wraps a RelativeLayout around a DragHelper. Touch events are passed to the helper without being
 * intercepted, and computeScroll keeps stepping its settle animation. setParams stores a
 * DragParams and derives its limits.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.view.MotionEvent
import android.widget.RelativeLayout

class DraggableLayout(context: Context?) : RelativeLayout(context) {

    companion object {
        @JvmField
        val OFFSET_SMALL = DensityUtils.toPx(28)
        @JvmField
        val OFFSET_LARGE = DensityUtils.toPx(64)
    }

    private val dragHelper: DragHelper
    private var listener: DragListener? = null
    private var params: DragParams? = null
    private var intercepting: Boolean = false

    init {
        clipChildren = false
        val callback = DragCallback(this)
        val dragHelper = DragHelper(getContext(), this, callback)
        dragHelper.touchSlop = (1.0f * dragHelper.touchSlop).toInt()
        this.dragHelper = dragHelper
    }

    override fun computeScroll() {
        super.computeScroll()
        // While settling continues, each frame posts another invalidate, so computeScroll runs
        // again.
        if (this.dragHelper.continueSettling()) {
            postInvalidateOnAnimation()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (intercepting) {
            return true
        }
        val action = event.actionMasked
        // For actionMasked 0 or 5, the owner's dragging is turned off. The listener must be a
        // DragPanelListener, or this cast throws.
        if (action == 0 || action == 5) {
            this.listener?.let {
                (it as DragPanelListener).owner.dragEnabled = false
            }
        }
        dragHelper.processTouchEvent(event)
        return false
    }

    fun setListener(dragListener: DragListener?) {
        listener = dragListener
    }

    fun setParams(dragParams: DragParams) {
        this.params = dragParams
        var topOffset = dragParams.topOffset + dragParams.sizeOffset
        // The local topOffset already includes sizeOffset, so this reduces to screen height: 2000
        // - 300 - 100 + 400 = 2000.
        val value = Resources.getSystem().displayMetrics.let { metrics ->
            metrics.heightPixels - dragParams.sizeOffset - dragParams.topOffset + topOffset
        }
        dragParams.minPosition = value + OFFSET_LARGE
        val value2 = DensityUtils.toPx(3000)
        dragParams.maxDistance = value2

        val fixedMode = dragParams.fixedMode
        val sizeOffset = dragParams.sizeOffset

        // Mode 0 makes both limits negative: sizeOffset 300 and OFFSET_SMALL 84 px give
        // minPosition -384 and threshold -128. Otherwise slideMultiplier 10 gives 100 + 20 = 120.
        if (fixedMode == 0) {
            dragParams.minPosition = -sizeOffset - OFFSET_SMALL
            dragParams.maxDistance = -value2
            dragParams.threshold = dragParams.minPosition / 3
        } else {
            dragParams.threshold = sizeOffset / 3 + (dragParams.slideMultiplier * 2)
        }
    }
}
