/*
 * Dismiss listener whose behaviour is fixed by the integer given at construction. Types 1 to 6
 * dismiss the dialog only when it is non-null. Types 8, 9 and any value outside 0 to 11, negatives
 * included, dismiss it after a null check that throws on null. Types 0, 7, 10 and 11 never touch
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity;
import com.taldaria.wazirx.views.exchange.futures.FuturesExchangeActivity;
import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int type;

    public DialogDismissListener(int type) {
        this.type = type;
    }

    private final void ignoreDismiss(DialogInterface dialog) {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch(this.type) {
        case 0:
            break;
        case 1:
            // A null dialog is skipped silently for these types.
            if(dialog != null) {
                dialog.dismiss();
            }
            break;
        case 2:
            if(dialog != null) {
                dialog.dismiss();
            }
            break;
        case 3:
            if(dialog != null) {
                dialog.dismiss();
            }
            break;
        case 4:
            if(dialog != null) {
                dialog.dismiss();
            }
            break;
        case 5:
            if(dialog != null) {
                dialog.dismiss();
            }
            break;
        case 6:
            if(dialog != null) {
                dialog.dismiss();
            }
            break;
        case 7:
            break;
        case 8:
            // getClass() throws NullPointerException on a null dialog, so these cases fail rather
            // than skip.
            dialog.getClass();
            dialog.dismiss();
            break;
        case 9:
            dialog.getClass();
            dialog.dismiss();
            break;
        case 10:
            // Only reads the static field; the dialog is left open.
            int defaultValue = FuturesExchangeActivity.DEFAULT_TAB_INDEX;
            break;
        case 11:
            break;
        default:
            defaultValue = VerifyThirdpartyUserActivity.DEFAULT_FLAG;
            dialog.getClass();
            dialog.dismiss();
        }

    }
}
