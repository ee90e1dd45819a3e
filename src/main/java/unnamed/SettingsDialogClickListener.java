/*
 * Dialog button listener that calls a settings method on the host activity and then dismisses the
 * dialog. Type 0 calls openAppSettings, and any other type calls open2FASettings.
 */
package unnamed;

import android.content.DialogInterface;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index of the clicked button, i, is not read; only type chooses the branch.
        switch (this.type) {
            case 0:
                this.host.openAppSettings();
                dialogInterface.dismiss();
                return;
            default:
                this.host.open2FASettings();
                dialogInterface.dismiss();
                return;
        }
    }
    public SettingsDialogClickListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.host = baseActivity;
    }
    public final int type;
    public final BaseActivity host;
}
