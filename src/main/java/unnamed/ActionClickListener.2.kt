package unnamed

import android.content.Intent
import android.view.View
import com.taldaria.wazirx.models.action.OpenSettingsAction
import com.taldaria.wazirx.models.action.OpenWazirxAIAction
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity

/**
 * actionIndex picks the action. Indexes 0 to 7 map to the branches below, and any other value
 * opens settings.
 */
class ActionClickListener(
        @JvmField val activity: HomeActivity,
        @JvmField val actionIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionIndex) {
            0 -> {
                when {
                    // With no current fragment the tag is null, so no branch matches and the click
                    // does nothing.
                    activity.currentFragment?.tag.equals("Fragment_Dashboard", ignoreCase = true) -> launchSearch(activity, GlobalSearchActivity.SearchFilter.ALL, null)
                    activity.currentFragment?.tag.equals("Fragment_Wallets", ignoreCase = true) -> launchSearch(activity, GlobalSearchActivity.SearchFilter.FUNDS, null)
                    activity.currentFragment?.tag.equals("Fragment_Broker_Order", ignoreCase = true) -> launchSearch(activity, GlobalSearchActivity.SearchFilter.QUICK_BUY, null)
                    // The spot and futures tags are matched case-sensitively, unlike the three
                    // tags above.
                    activity.currentFragment?.tag.equals("Fragment_Spot_Exchanges", ignoreCase = false) -> {
                        // If the fragment reference is null, no search is launched even though the
                        // tag matched.
                        activity.spotExchangesFragment?.let {
                            // An empty selected tab name falls back to "Favourite" as the search
                            // source.
                            val tab = if (it.getSelectedTabName().isEmpty()) "Favourite" else it.getSelectedTabName()
                            launchSearch(activity, GlobalSearchActivity.SearchFilter.SPOT, tab)
                        }
                    }
                    activity.currentFragment?.tag.equals("Fragment_Futures_Exchanges", ignoreCase = false) -> {
                        activity.futuresFragment?.let { launchSearch(activity, GlobalSearchActivity.SearchFilter.FUTURES, if(it.getSelectedTabName().isNotEmpty()) it.getSelectedTabName() else "Favourite") }
                    }
                }
            }

            1 -> { OpenWazirxAIAction().trigger(activity, null) }
            2 -> {
                // Each tab switch logs a menu click first. The home tab at index 6 logs nothing.
                AnalyticsTracker.instance?.client?.trackMainMenuClick("exchange")
                ((activity.presenter as HomePresenter?)?.activity as HomeActivity?).let { it?.showSpotExchangesTab() }
            }

            3 -> {
                AnalyticsTracker.instance?.client?.trackMainMenuClick("futures")
                ((activity.presenter as HomePresenter?)?.activity as HomeActivity?).let { it?.showFuturesTab() }
            }
            4 -> {
                AnalyticsTracker.instance?.client?.trackMainMenuClick("orders")
                ((activity.presenter as HomePresenter?)?.activity as HomeActivity?).let { it?.showOrdersTab() }
            }
            5 -> {
                AnalyticsTracker.instance?.client?.trackMainMenuClick("funds")
                ((activity.presenter as HomePresenter?)?.activity as HomeActivity?).let { it?.showFundsTab() }
            }
            6 -> ((activity.presenter as HomePresenter?)?.activity as HomeActivity?)
            .let { it?.showHomeTab() }
            7 -> {
                AnalyticsTracker.instance?.client?.trackMainMenuClick("quick buy")
                ((activity.presenter as HomePresenter?)?.activity as HomeActivity?).let { it?.showBrokerOrderTab() }
            }
            else -> { OpenSettingsAction().trigger(activity, null) }
        }
    }

    private fun launchSearch(homeActivity: HomeActivity, filter: GlobalSearchActivity.SearchFilter, source: String?) {
        val openGlobalSearchIntent = Intent(homeActivity, GlobalSearchActivity::class.java)
        openGlobalSearchIntent.putExtra("extra_initial_filter", filter.value)
        // The source is null for every filter except spot and futures.
        openGlobalSearchIntent.putExtra("source", source)
        homeActivity.startActivity(openGlobalSearchIntent)
    }
}
