/*
 * Clears the home activity's launch-status flag each time a dialog it listens to is dismissed. The
 * kind given at construction picks a switch branch, but every branch, including the default for
 * values other than 0, 1 and 2, makes the same setLaunchStatusShown(false) call, so the outcome
 * never depends on kind.
 */
package unnamed;

import android.content.DialogInterface;

import com.taldaria.wazirx.views.home.HomeActivity;

public final class HomeDismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;
    public final int kind;

    public HomeDismissListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        HomeActivity homeActivity;
        switch (this.kind) {
            case 0:
                homeActivity = this.activity;
                homeActivity.setLaunchStatusShown(false);
                return;
            case 1:
                homeActivity = this.activity;
                homeActivity.setLaunchStatusShown(false);
                return;
            case 2:
                homeActivity = this.activity;
                homeActivity.setLaunchStatusShown(false);
                return;
            default:
                homeActivity = this.activity;
                homeActivity.setLaunchStatusShown(false);
                return;
        }
    }
}
