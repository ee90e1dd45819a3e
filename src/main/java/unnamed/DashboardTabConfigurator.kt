package unnamed

import android.content.Context
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names the tabs of the dashboard markets card after the holder's sort modes, in pager order. */
class DashboardTabConfigurator(
    private val holder: DashboardMarketViewHolder,
    private val context: Context,
    private val tabLayout: TabLayout
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val mode = holder.sortModes[position] as FavoritesState
        tab.text = context.getString(mode.titleRes)
    }
}
