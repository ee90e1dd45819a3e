package unnamed

import androidx.annotation.StringRes
import com.taldaria.wazirx.R

/**
 * The pages of the dashboard markets card, in pager order: [value] is the page index (also the
 * stored preference), [titleRes] the tab title.
 */
enum class FavoritesState(val value: Int, @StringRes val titleRes: Int) {
    Favourites(0, R.string.favorites),
    Gainers(1, R.string.market_tab_gainers),
    Losers(2, R.string.market_tab_losers),
    Volume(3, R.string.volume)
}

/** Reads a stored [FavoritesState.value]; an unknown index falls back to Favourites. */
object FavoritesStateCompanion {
    @JvmStatic
    fun fromIndex(index: Int): FavoritesState =
        FavoritesState.entries.firstOrNull { it.value == index } ?: FavoritesState.Favourites
}
