/*
 * Ties an action's completion event to a BaseActivity, using that activity's reKycDialog field as
 * the only state it touches.
 */
package unnamed;

import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.BaseActionResponse;

public final class ReKycCompletionListener implements BaseAction.ActionCompletionEvent {
    public final BaseActivity activity;

    public ReKycCompletionListener(BaseActivity activity) {
        this.activity = activity;
    }

    // Dismisses the re-KYC dialog once the action has completed.
    @Override
    public final void onActionCompletion(BaseActionResponse baseActionResponse) {
        // The field is read when completion fires, not at construction, so a dialog set later is
        // still found. A null field means there is nothing to dismiss.
        ReKycDialog dialog = this.activity.reKycDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
