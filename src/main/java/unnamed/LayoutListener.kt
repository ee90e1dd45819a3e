package unnamed

import android.view.View
import android.view.ViewTreeObserver

/** Layout pass of an order book row (spot [kind] 3, futures 2): its depth bar is redrawn for the new size. */
class LayoutListener(private val row: View, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (row) {
            is OrderBookRowView -> OrderBookRowView.onLayoutChanged(row)
            is FuturesOrderBookRowView -> FuturesOrderBookRowView.updateBackgroundOf(row)
        }
    }
}
