/*
 * Forwards a dialog dismissal to one of three handlers chosen by kind. The two stored objects are
 * cast to the types that handler expects, so kind, target and argument must be supplied as a
 * matching set or the cast throws ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.taldaria.wazirx.models.action.PlaceSpotOrderHandler;
import com.taldaria.wazirx.models.futures.FuturesOrder;

import zendesk.core.ui.android.internal.xml.BottomSheetDialogKtxKt;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DismissDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object target = this.argument;
        Object dialog = this.target;
        // The local named target holds the argument field, and dialog holds the target field.
        // Kinds 0 and 1 are handled explicitly, and every other kind takes the default branch.
        switch (kind) {
            case 0:
                BottomSheetDialogKtxKt.b((ViewGroup) dialog, (BottomSheetLayoutListener) target, dialogInterface);
                return;
            case 1:
                FuturesOrder.FuturesOrderSubType subType = (FuturesOrder.FuturesOrderSubType) dialog;
                FuturesOrderHost.onSubTypeDialogDismissed((FuturesOrderHost) target, subType);
                return;
            default:
                PlaceSpotOrderHandler.placeOrderFailedClicked((PlaceSpotOrderHandler) dialog, (PopupState) target, dialogInterface);
                return;
        }
    }
}
