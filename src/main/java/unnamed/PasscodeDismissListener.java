/*
 * Dismiss listener that closes the passcode activity with RESULT_OK. The kind given at
 * construction picks a switch branch. Branches 0, 1 and any other value all set RESULT_OK and then
 * finish the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.taldaria.wazirx.views.settings.PasscodeActivity;

public final class PasscodeDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Branch selector for onDismiss; every value leads to the same result and finish.
     */
    public final int kind;
    public final PasscodeActivity activity;

    public PasscodeDismissListener(PasscodeActivity passcodeActivity, int i) {
        this.kind = i;
        this.activity = passcodeActivity;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                int i = PasscodeActivity.DEFAULT_FLAGS;
                PasscodeActivity passcodeActivity = this.activity;
                // The result is set before finish, so the caller receives RESULT_OK when the
                // activity closes.
                passcodeActivity.setResult(Activity.RESULT_OK);
                passcodeActivity.finish();
                return;
            case 1:
                i = PasscodeActivity.DEFAULT_FLAGS;
                PasscodeActivity passcodeActivity2 = this.activity;
                passcodeActivity2.setResult(Activity.RESULT_OK);
                passcodeActivity2.finish();
                return;
            default:
                i = PasscodeActivity.DEFAULT_FLAGS;
                PasscodeActivity passcodeActivity3 = this.activity;
                passcodeActivity3.setResult(Activity.RESULT_OK);
                passcodeActivity3.finish();
                return;
        }
    }
}
