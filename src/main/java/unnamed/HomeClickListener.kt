package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.OpenGlobalSearchAction
import com.taldaria.wazirx.models.action.OpenSettingsAction
import com.taldaria.wazirx.models.action.OpenWazirxAIAction
import com.taldaria.wazirx.views.home.HomeActivity

/**
 * Clicks on the home screen's top bar and tabs; code says which view it serves: 8 the menu
 * (settings), 0 the navigation action (global search), 1 the AI button, 2-7 the tabs (home,
 * futures, orders, spot exchanges, quick buy, funds).
 */
class HomeClickListener(private val activity: HomeActivity, private val code: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (code) {
            8 -> OpenSettingsAction().trigger(activity)
            0 -> OpenGlobalSearchAction().trigger(activity)
            1 -> OpenWazirxAIAction().trigger(activity)
            2 -> activity.showHomeTab()
            3 -> activity.showFuturesTab()
            4 -> activity.showOrdersTab()
            5 -> activity.showSpotExchangesTab()
            6 -> activity.showBrokerOrderTab()
            7 -> activity.showFundsTab()
        }
    }
}
