package unnamed

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldaria.wazirx.R

/**
 * "View all" of the home screen's favourite markets card (ActionClickListener3 kind 27's role):
 * the home screen shows its exchange tab at index 0, the favourites, and the tap is tracked.
 */
class FavoritesViewAllClickListener(private val viewHolder: FavoriteMarketsViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent("HomeActivity_Exchange")
        // Asks HomeActivity to show the exchange tab at index 0.
        intent.putExtra("Exchange_Tab_Key", 0)
        LocalBroadcastManager.getInstance(viewHolder.itemView.context).sendBroadcast(intent)

        val analyticsHolder = AnalyticsHolder.instance
        // Tracking is skipped when there is no analytics holder.
        analyticsHolder?.mixpanelTracker?.trackTopMarketsViewAll(
            viewHolder.itemView.context.getString(R.string.market_sort_favorites)
        )
    }
}
