package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of a category row's drag handle: pressing it starts dragging the row (through
 * the categories screen's ItemTouchHelper) when the row may move ([draggable]: not the "All" row).
 */
class CategoryTouchListener(
    private val draggable: Boolean,
    private val holder: FuturesCategoryHolder
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (!draggable || event.actionMasked != MotionEvent.ACTION_DOWN) return false
        val activity = holder.adapter?.activity ?: return false
        activity.dragHelper.startDrag(holder)
        return true
    }
}
