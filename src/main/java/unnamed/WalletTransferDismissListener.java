/*
 * Dismiss listener for a fund transfer dialog that passes the handler and the dismissed dialog to
 * one of two companion callbacks. Action 0 calls onFundTransferDialogDismissed, and any other
 * value calls onFundTransferCompletedWithCacheClear.
 */
package unnamed;

import android.content.DialogInterface;

import com.taldaria.wazirx.models.action.OpenWalletFundTransferHandler;

public final class WalletTransferDismissListener implements DialogInterface.OnDismissListener {
    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // action is fixed at construction, so one listener takes the same path on every dismissal;
        // built with 1 or with 5, it takes the second path.
        int i = this.action;
        OpenWalletFundTransferHandler openWalletFundTransferHandler = this.handler;
        switch (i) {
            case 0:
                OpenWalletFundTransferHandler.Companion.onFundTransferDialogDismissed(openWalletFundTransferHandler, dialogInterface);
                return;
            default:
                OpenWalletFundTransferHandler.Companion.onFundTransferCompletedWithCacheClear(openWalletFundTransferHandler, dialogInterface);
                return;
        }
    }
    public WalletTransferDismissListener(OpenWalletFundTransferHandler openWalletFundTransferHandler, int i) {
        this.action = i;
        this.handler = openWalletFundTransferHandler;
    }
    public final OpenWalletFundTransferHandler handler;
    public final int action;
}
