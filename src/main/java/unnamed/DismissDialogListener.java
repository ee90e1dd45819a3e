/*
 * Dialog button handler whose behavior is picked by the int action given at construction. Every
 * action value, listed or not, ends by dismissing the clicked dialog, and the which argument is
 * ignored. Action 22 also updates the session's quote-currency settings through the service
 * locator before dismissing.
 */
package unnamed;

import android.content.DialogInterface;

import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeTerminal;
import com.taldaria.wazirx.views.gifts.receive.OpenReceivedGiftDetailsActivity;
import com.taldaria.wazirx.views.settings.DevicePreferenceSettingsActivity;
import com.taldaria.wazirx.views.settings.PasscodeActivity;
import com.taldaria.wazirx.views.settings.SettingsActivity;
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity;

import kotlin.Lazy;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    
    /**
     * Selects the switch branch in onClick; values with no case of their own fall to default,
     * which just dismisses.
     */
    public final int action;

    public DismissDialogListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (action) {
            case 3:
                // getClass() is called only so that a null dialog throws NullPointerException
                // before anything else runs; the same call opens every branch.
                dialog.getClass();
                dialog.dismiss();
                break;
            case 21:
                dialog.getClass();
                dialog.dismiss();
                break;
            case 6:
                dialog.getClass();
                dialog.dismiss();
                break;
            case 18:
                dialog.getClass();
                dialog.dismiss();
                break;
            case 11:
                dialog.getClass();
                int intial_state = FuturesTradeTerminal.INITIAL_STATE;
                dialog.dismiss();
                break;
            case 13:
                dialog.getClass();
                int intial_states = FuturesTradeTerminal.INITIAL_STATE;
                dialog.dismiss();
                break;
            case 4:
                dialog.getClass();
                dialog.dismiss();
                break;
            case 12:
                dialog.getClass();
                int intial_statess = FuturesTradeTerminal.INITIAL_STATE;
                dialog.dismiss();
                break;
            // Keeps the user's preferred quote currency, turns the quote helper off, then writes
            // the currency back before dismissing.
            case 22:
                dialog.getClass();
                final Lazy lazy = AppSessionManager.lazyHolder;
                AppSessionManager manager = ServiceLocator.getSessionManager();
                // Read from the app config first so the same currency is written back; a null
                // value becomes inr in lower case.
                String PREFER_CURRENCY = manager.getAppConfig().getPreferredQuoteCurrency();
                if (PREFER_CURRENCY == null) {
                    PREFER_CURRENCY = "inr";
                }
                // The quote helper is disabled on a manager fetched anew from ServiceLocator,
                // while the currency is set on the one fetched above, with both extra arguments
                // null.
                ServiceLocator.getSessionManager().setQuoteHelperEnabled(false);
                manager.setPreferredQuoteCurrency(
                        PREFER_CURRENCY,
                        null,
                        null);
                dialog.dismiss();
                break;
            case 19:
                dialog.getClass();
                dialog.dismiss();
                break;
            case 23:
                dialog.getClass();
                dialog.dismiss();
                break;
            case 0:
                dialog.getClass();
                dialog.dismiss();
                break;

            case 15:
            case 16:
            case 27:
            case 26:
            case 7:
            case 14:
            case 24:
            case 20:
            case 2:
            case 5:
            case 9:
            case 10:
            case 1:
            case 8:
            case 17:
            // Listed values and any unlisted action share this plain dismiss.
            default:
                dialog.getClass();
                dialog.dismiss();
                break;
            case 25:
                dialog.getClass();
                dialog.dismiss();
                break;
        }

    }

}
