/*
 * Scroll container meant to host a RecyclerView. It takes over vertical drags until it has
 * scrolled to the bottom, then leaves drags to its children. Focus-driven scrolling is allowed
 * only during a touch gesture, which focusAllowed tracks. setRecyclerView must be called for the
 * bottom check to run, and setKeyboardHeight counts the keyboard height as already scrolled.
 */
package com.taldaria.wazirx.views.custom

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView

class NestedScrollview(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private var atBottom = false
    private var lastTouchY = 0f
    private val touchSlop = 10
    private var focusAllowed = false
    private var recyclerView: RecyclerView? = null
    private var keyboardHeight = 0

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> focusAllowed = true
            // Clearing is posted so that focus requests made while the up event is handled still
            // pass.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> post { focusAllowed = false }
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                val diff = ev.rawY - lastTouchY
                // The distance is measured from the down event, since lastTouchY is set only
                // there.
                if (!atBottom && Math.abs(diff) > touchSlop) {
                    // Disallow listview to intercept touch events.
                    return true
                }
            }
            MotionEvent.ACTION_DOWN -> // Record the position on the screen for the ACTION_DOWN event.
                lastTouchY = ev.rawY
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        if (recyclerView != null) {
            val childHeight = getChildAt(0).height

            // With a height of 1000, a scroll of 1400 and a keyboard of 600, a 3000-pixel child is
            // reached, so drags go to the children.
            if (height + t + keyboardHeight >= childHeight) {
                atBottom = true
            } else {
                atBottom = false
            }
        }
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        if (focusAllowed) {
            super.requestChildFocus(child, focused)
        }
    }

    override fun requestChildRectangleOnScreen(child: View, rectangle: Rect, immediate: Boolean): Boolean {
        return if (focusAllowed) {
            super.requestChildRectangleOnScreen(child, rectangle, immediate)
        } else false
    }

    fun setKeyboardHeight(height: Int) {
        keyboardHeight = height
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Returning false keeps children from taking focus when focus is passed into this view.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return false
    }
}
