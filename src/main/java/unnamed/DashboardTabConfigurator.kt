package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.taldaria.wazirx.R

/**
 * Names the tabs of the dashboard markets card after the holder's sort modes, in pager order.
 * Each tab shows a TextView of its own, which TextAppearanceStyler restyles on selection.
 */
class DashboardTabConfigurator(
    private val holder: DashboardMarketViewHolder,
    private val context: Context,
    private val tabLayout: TabLayout
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val mode = holder.sortModes[position] as FavoritesState
        val label = TextView(tabLayout.context)
        label.gravity = Gravity.CENTER
        label.text = context.getString(mode.titleRes)
        val selected = mode == holder.sortMode
        label.setTextAppearance(if (selected) R.style.base_semi_bold else R.style.base_regular)
        DashboardMarketViewHolder.applyTabStyle(label, selected)
        tab.customView = label
    }
}
