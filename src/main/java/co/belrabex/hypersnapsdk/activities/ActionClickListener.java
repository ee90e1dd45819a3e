/*
 * Forwards a prompt button's click to one of BaseSdkActivity's static handlers, together with the
 * activity, the callback and the clicked view, so one listener class serves both prompts.
 */
package co.belrabex.hypersnapsdk.activities;

import android.view.View;

import co.belrabex.hypersnapsdk.listeners.NetworkRetryDialogCallback;
import co.belrabex.hypersnapsdk.listeners.PermDialogCallback;

/** The button of a prompt: kind 1 the camera-permission prompt, kind 0 the network-retry prompt. */
final class ActionClickListener implements View.OnClickListener {
    private final BaseSdkActivity activity;
    private final Object callback;
    private final int kind;

    ActionClickListener(BaseSdkActivity activity, Object callback, int kind) {
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 1 takes the network-retry branch; the stored callback must implement
        // the interface that the branch casts it to.
        if (kind == 1) {
            BaseSdkActivity.onPermissionClick(activity, (PermDialogCallback) callback, view);
        } else {
            BaseSdkActivity.onNetworkRetryClick(activity, (NetworkRetryDialogCallback) callback, view);
        }
    }
}
