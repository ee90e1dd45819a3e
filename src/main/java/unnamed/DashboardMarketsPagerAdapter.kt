package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of the dashboard markets card: one market list ([FavoriteMarketsViewHolder]) per sort
 * mode, in the order of [sortModes], so page n is sortModes[n]. [hostActivity] gives the screen's
 * activity to the page rows (their market taps open from it).
 */
class DashboardMarketsPagerAdapter(
    @JvmField val sortModes: List<FavoritesState>,
    @JvmField val hostActivity: () -> Any?
) : RecyclerView.Adapter<FavoriteMarketsViewHolder>() {

    override fun getItemCount(): Int = sortModes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteMarketsViewHolder =
        FavoriteMarketsViewHolder(FavoritesBinding.inflate(LayoutInflater.from(parent.context), parent, false), hostActivity)

    override fun onBindViewHolder(holder: FavoriteMarketsViewHolder, position: Int) {
        holder.loadState = sortModes[position]
        holder.applyColors()
        holder.updateList()
    }

    // A page listens for market and favourite updates only while it is shown.
    override fun onViewAttachedToWindow(holder: FavoriteMarketsViewHolder) {
        holder.registerReceiver()
    }

    override fun onViewDetachedFromWindow(holder: FavoriteMarketsViewHolder) {
        holder.unregisterReceiver()
    }
}
