package com.taldaria.wazirx.views.custom

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView

/**
 * Focus changes never move the horizontal position; only explicit scrolling does.
 */
class PagingHorizontalScrollView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs, 0) {

    override fun requestChildRectangleOnScreen(child: View, rectangle: Rect, immediate: Boolean): Boolean {
        // Disable focus change scrolling
        return false
    }

    /**
     * Smooth scrolling is off during the super call, so any focus scroll happens at once and is
     * then undone by restoring scrollX.
     */
    override fun requestChildFocus(child: View, focused: View) {
        // Cache scroll position
        val lastScroll = scrollX

        // Disable smooth scrolling for focus change scroll
        isSmoothScrollingEnabled = false

        // Perform focus change
        super.requestChildFocus(child, focused)

        // Re-enable smooth scrolling
        isSmoothScrollingEnabled = true

        // Re-scroll to original position
        scrollX = lastScroll
    }
}
