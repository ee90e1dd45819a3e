package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * Page changes of the dashboard markets card: the shown page becomes the card's sort mode and is
 * stored, so the card opens on it next time.
 */
class PageSelectionListener(private val holder: DashboardMarketViewHolder) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val mode = holder.sortModes.getOrNull(position) as FavoritesState? ?: return
        holder.sortMode = mode
        AppPreferenceStore.putString("Wazirx_Dashboard_Market_Sort_Mode", mode.value.toString())
    }
}
