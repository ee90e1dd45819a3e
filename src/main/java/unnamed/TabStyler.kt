@file:JvmName("TabStyler")

package unnamed

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.R

/**
 * Gives every tab title of this TabLayout the tab text style; run again after a theme change or
 * after tabs are added, as the tabs' own views are built by the TabLayout.
 */
fun TabLayout.updateTabTextAppearance() {
    for (index in 0 until tabCount) {
        val tabView = getTabAt(index)?.view ?: continue
        for (child in 0 until tabView.childCount) {
            (tabView.getChildAt(child) as? TextView)?.setTextAppearance(R.style.base_semi_bold)
        }
    }
}

/** The same styling, for Java callers: TabStyler.applyTabStyle(tabLayout). */
fun applyTabStyle(tabLayout: TabLayout) = tabLayout.updateTabTextAppearance()
