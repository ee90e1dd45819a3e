package unnamed

import android.view.View
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity

/**
 * The clear-history button of the global search popup: forgets the recent spot market, quick-buy
 * and fund visits (the lists an empty query shows), stores the empty lists and rebuilds the list.
 */
class GlobalSearchClearHistoryListener(private val activity: GlobalSearchActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val session = ServiceLocator.getUserSession()
        session.recentSpotVisits.clear()
        AppStorageHelper.setRecentSpotMarketVisits(session.recentSpotVisits)
        ServiceLocator.get().getQuickBuyVisits().clear()
        AppStorageHelper.setRecentQuickBuyVisits(emptyList())
        val wallets = activity.recentWallets.value
        wallets.getRecentVisits().clear()
        AppPreferenceStore.putString("Recent_Wallet_Visits", "[]")
        activity.filterResults("")
    }
}
