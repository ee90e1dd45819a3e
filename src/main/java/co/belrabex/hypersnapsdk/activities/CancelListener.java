/*
 * Forwards a prompt's cancellation to a BaseSdkActivity static dispatcher picked by kind, passing
 * the callback and the dialog; unlike the click listener it holds no activity.
 */
package co.belrabex.hypersnapsdk.activities;

import android.content.DialogInterface;

import co.belrabex.hypersnapsdk.listeners.NetworkRetryDialogCallback;
import co.belrabex.hypersnapsdk.listeners.PermDialogCallback;

/** A prompt was cancelled: kind 1 the camera-permission prompt, kind 0 the network-retry prompt. */
final class CancelListener implements DialogInterface.OnCancelListener {
    private final Object callback;
    private final int kind;

    CancelListener(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Any kind but 1 casts the callback to NetworkRetryDialogCallback, so the kind must match
        // the callback's type.
        if (kind == 1) {
            BaseSdkActivity.dispatchPermissionCancel((PermDialogCallback) callback, dialog);
        } else {
            BaseSdkActivity.dispatchNetworkRetryCancel((NetworkRetryDialogCallback) callback, dialog);
        }
    }
}
