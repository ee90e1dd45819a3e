package unnamed

import android.view.View
import com.taldaria.wazirx.models.futures.FuturesPosition

/** Shows [positions] in the futures open positions list and hides its empty state. */
class PositionsListUpdater(
    @JvmField val fragment: FuturesOpenPositionsFragment,
    @JvmField val positions: List<*>,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        val adapter = fragment.positionsAdapter ?: return
        adapter.positions = ArrayList(positions.filterIsInstance<FuturesPosition>())
        adapter.notifyDataSetChanged()
        fragment.binding.emptyState.visibility = View.GONE
        fragment.binding.listContainer.visibility = View.VISIBLE
    }
}
