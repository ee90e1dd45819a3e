/*
 * On dismissal, clears the pending result of the owner's CameraController, releases that
 * controller and then closes the held dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;

public final class DialogDismissTask extends DismissListener {
    public final CameraControllerHolder owner;
    public final AlertDialog dialog;

    public DialogDismissTask(CameraControllerHolder owner, AlertDialog alertDialog) {
        this.owner = owner;
        this.dialog = alertDialog;
    }

    @Override
    public final void onDismiss() {
        final CameraController cameraController = (CameraController) this.owner.controller;
        cameraController.pendingResult.set(null);
        cameraController.release();
        final Dialog showing = this.dialog;
        // The dialog is dismissed only while it is still showing, so a dialog that is already
        // closed is left alone.
        if (showing.isShowing()) {
            showing.dismiss();
        }
    }
}
