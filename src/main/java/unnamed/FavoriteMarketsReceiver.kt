package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receiver of a market list: a favourites update redraws the list.
 */
class FavoriteMarketsReceiver(@JvmField val target: SpotMarketListFragment<*>) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val adapter = target.adapter
        // Any broadcast redraws the whole market list.
        adapter?.notifyDataSetChanged()
    }
}
