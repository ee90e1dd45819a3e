package unnamed

import com.taldaria.wazirx.models.enums.MarketListSortMode

/** Told when the user picks another sort order on a market list's header (MarketSortClickListener). */
interface MarketSortHelper {
    fun onSortModeChanged(mode: MarketListSortMode)
}
