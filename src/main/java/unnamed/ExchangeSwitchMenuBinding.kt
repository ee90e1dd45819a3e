package unnamed

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.TextViewPlus

/**
 * View binding of layout view_exchange_switch_menu: the full-screen container (the root) and, in it,
 * the menu card (exchanges_container) with tabs, search field and the market list.
 */
class ExchangeSwitchMenuBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val mainContainer: ConstraintLayout,
    @JvmField val emptyState: EmptyStateView,
    @JvmField val mainView: ConstraintLayout,
    @JvmField val exchangesList: RecyclerView,
    @JvmField val exchangesSearchSeparator: View,
    @JvmField val exchangesTab: TabLayout,
    @JvmField val exchangesTabSeparator: View,
    @JvmField val searchField: EditText,
    @JvmField val searchFieldCancel: TextView,
    @JvmField val searchFieldContainer: ConstraintLayout,
    @JvmField val searchFieldIcon: TextViewPlus,
    @JvmField val viewTitle: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
