package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The "add favourites" button of the home screen's empty favourite markets card: the home screen
 * shows its exchange tab with the market list (index 1), where markets are starred.
 */
class AddFavoritesAction(private val viewHolder: FavoriteMarketsViewHolder) : ResultCallback {
    override fun onResult(result: Any?) {
        val intent = Intent("HomeActivity_Exchange")
        intent.putExtra("Exchange_Tab_Key", 1)
        LocalBroadcastManager.getInstance(viewHolder.itemView.context).sendBroadcast(intent)
    }
}
