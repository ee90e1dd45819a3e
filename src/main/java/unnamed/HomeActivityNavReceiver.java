/*
 * Receives navigation broadcasts for the home screen and switches the held activity to the tab
 * named by the intent action. The Exchange and Funds actions also read extras to choose a sub-page
 * or a market sort order. Unknown actions are ignored. Nothing happens unless
 * CommonUtils2.getIntentAction returns non-null and the intent itself has an action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taldaria.wazirx.models.enums.MarketListSortMode;
import com.taldaria.wazirx.views.home.HomeActivity;

import kotlin.Lazy;

public final class HomeActivityNavReceiver extends BroadcastReceiver {
    public final HomeActivity activity;

    public HomeActivityNavReceiver(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String intentAction;
        if (CommonUtils2.getIntentAction(context, intent) == null || (intentAction = intent.getAction()) == null) {
            return;
        }
        // Switches on String.hashCode of the action, and each case also checks equals, so a
        // different string with the same hash falls through without effect.
        int hashCode = intentAction.hashCode();
        HomeActivity homeActivity = this.activity;
        switch (hashCode) {
            case -1314175436:
                if (intentAction.equals("HomeActivity_Exchange")) {
                    homeActivity.showSpotExchangesTab();
                    // -1 when the intent carries no exchange tab extra.
                    int intExtra = intent.getIntExtra("Exchange_Tab_Key", -1);
                    Lazy lazyHolder = AppSessionManager.lazyHolder;
                    // Falls back to the currently stored sort mode value when the intent carries
                    // none; find then turns the int into a MarketListSortMode.
                    int intExtra2 = intent.getIntExtra("Exchange_Sort_Mode", ServiceLocator.get().marketSortMode.getValue());
                    homeActivity.applyMarketSort(intExtra, MarketListSortMode.Companion.find(intExtra2));
                    return;
                }
                return;
            case -391105373:
                if (intentAction.equals("HomeActivity_Dashboard")) {
                    homeActivity.showHomeTab();
                    return;
                }
                return;
            case -75418262:
                if (intentAction.equals("HomeActivity_QuickBuy")) {
                    homeActivity.showBrokerOrderTab();
                    return;
                }
                return;
            case 144105437:
                if (intentAction.equals("HomeActivity_Funds")) {
                    homeActivity.showFundsTab();
                    // Wallet page index from the intent, or -1 when absent.
                    homeActivity.selectWalletsPage(intent.getIntExtra("Wallets_Tab_Key", -1));
                    return;
                }
                return;
            case 426896182:
                if (intentAction.equals("HomeActivity_Orders")) {
                    homeActivity.showOrdersTab();
                    return;
                }
                return;
            case 1052421343:
                if (intentAction.equals("HomeActivity_Futures")) {
                    homeActivity.showFuturesTab();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
