package unnamed

import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Touch listener of a markets list: a touch that starts on the list dismisses the list's row
 * tooltip (pauseUpdates), as scrolling does; the touch itself goes on to the rows.
 * kind 0: futures list (FuturesMarketListFragment), 1: spot list (SpotMarketListFragment).
 */
class MarketListTouchListener(
    @JvmField val layoutManager: LinearLayoutManager,
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            when (kind) {
                0 -> (owner as FuturesMarketListFragment<*>).pauseUpdates()
                else -> (owner as SpotMarketListFragment<*>).pauseUpdates()
            }
        }
        return false
    }
}
