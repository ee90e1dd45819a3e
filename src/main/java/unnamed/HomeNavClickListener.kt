/*
 * Click handler whose behaviour is fixed by listenerType at construction. Type 0 refetches account
 * settings. Types 1 to 3 store a market sort mode and broadcast it. Type 4 broadcasts a switch to
 * the funds screen, type 5 broadcasts quick buy and records an analytics event, and type 6 hands
 * the tapped view to the exchange view switch. Broadcasts go through LocalBroadcastManager on the
 * application instance, so only receivers registered with that in-process manager get them.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.view.View
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.views.exchange.switch_view.ExchangeViewSwitch
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity
import com.taldaria.wazirx.views.wallet.addressbook.WalletAddressBookActivity

class HomeNavClickListener(val listenerType: Int) : View.OnClickListener {

    /**
     * The source argument is dropped; only listenerType is kept.
     */
    constructor(source: Any?, listenerType: Int) : this(listenerType)

    override fun onClick(view: View) {
        when (listenerType) {
            0 -> {
                ServiceLocator.getInstance()
                ServiceLocator.settings().fetchAccountSettings(true, null)
            }
            1 -> {
                ServiceLocator.getInstance()
                val settings = ServiceLocator.settings()
                val mode = MarketListSortMode.CHANGE_UP
                // The setting is written before the broadcast is sent, and the same mode also
                // travels in the intent as an extra.
                settings.setMarketSortMode(mode)

                val changeUpBroadcast = Intent("HomeActivity_Exchange")
                // Cases 1 to 3 differ only in the sort mode; all of them send tab key 1 along with
                // it.
                changeUpBroadcast.putExtra("Exchange_Tab_Key", 1)
                changeUpBroadcast.putExtra("Exchange_Sort_Mode", mode)

                WazirApp.instance
                // LocalBroadcastManager queues the intent and delivers it later to matching
                // receivers, not inside this call.
                LocalBroadcastManager.getInstance(WazirApp.instance).sendBroadcast(changeUpBroadcast)
            }
            2 -> {
                ServiceLocator.getInstance()
                val settings = ServiceLocator.settings()
                val mode = MarketListSortMode.CHANGE_DOWN
                settings.setMarketSortMode(mode)
                val changeUpBroadcast = Intent("HomeActivity_Exchange")
                changeUpBroadcast.putExtra("Exchange_Tab_Key", 1)
                changeUpBroadcast.putExtra("Exchange_Sort_Mode", mode)

                WazirApp.instance
                LocalBroadcastManager.getInstance(WazirApp.instance).sendBroadcast(changeUpBroadcast)
            }
            3 -> {
                ServiceLocator.getInstance()
                val settings = ServiceLocator.settings()
                val mode = MarketListSortMode.VOLUME
                settings.setMarketSortMode(mode)
                val changeUpBroadcast = Intent("HomeActivity_Exchange")
                changeUpBroadcast.putExtra("Exchange_Tab_Key", 1)
                changeUpBroadcast.putExtra("Exchange_Sort_Mode", mode)

                WazirApp.instance
                LocalBroadcastManager.getInstance(WazirApp.instance).sendBroadcast(changeUpBroadcast)
            }
            4 -> {
                val sendBC = Intent("HomeActivity_Funds")
                // Wallets tab key 0 goes with the funds action, next to the exchange cases' tab
                // key 1.
                sendBC.putExtra("Wallets_Tab_Key", 0)

                WazirApp.instance
                LocalBroadcastManager.getInstance(WazirApp.instance).sendBroadcast(sendBC)
            }
            5 -> {
                val quickBuyActivity = Intent("HomeActivity_QuickBuy")

                WazirApp.instance
                LocalBroadcastManager.getInstance(WazirApp.instance).sendBroadcast(quickBuyActivity)

                // Tracking is skipped when either the analytics holder or its tracker is null, but
                // the quick buy broadcast has already gone out by then.
                val holder = AnalyticsHolder.instance
                if (holder != null) {
                    val tracker = holder.tracker as MixpanelTracker?
                    if (tracker != null) {
                        tracker.mixpanelAPI.track("qb_view_all_clicked")
                    }
                }
            }
            6 -> {
                // The clicked view is passed on unchanged.
                ExchangeViewSwitch.onViewTapped(view)
            }
            7 -> {
                GlobalSearchActivity.DEFAULT_INDEX
            }
            else -> {
                WalletAddressBookActivity.ADDRESS_REQUEST_CODE
            }
        }
    }
}
