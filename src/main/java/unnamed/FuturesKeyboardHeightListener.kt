package unnamed

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.taldaria.wazirx.views.custom.NestedScrollview
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment

/**
 * Layout listener of the futures trade screen: after each layout pass the height the soft keyboard
 * takes from the window is handed to the screen's NestedScrollview, which counts it when it checks
 * whether it is scrolled to the bottom (and so lets the list take the drags).
 */
class FuturesKeyboardHeightListener(private val fragment: FuturesTradeFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (!fragment.viewReady) return
        val scrollView = fragment.binding.scrollView as NestedScrollview
        val visible = Rect()
        scrollView.getWindowVisibleDisplayFrame(visible)
        val windowHeight = scrollView.rootView.height
        // The part of the window below the visible frame is covered by the keyboard; a strip
        // smaller than 15% of the window is the navigation bar, not a keyboard.
        val covered = windowHeight - visible.bottom
        scrollView.setKeyboardHeight(if (covered > windowHeight * 0.15f) covered else 0)
    }
}
