/*
 * Dialog dismiss listener that finishes the given travel rule verification activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositSenderActivity;

public final class DismissFinishListener implements DialogInterface.OnDismissListener {

    public DismissFinishListener(VerifyTravelRuleDepositSenderActivity activity, int i) {
        kind = i;
        this.activity = activity;
    }
    public final int kind;
    public final VerifyTravelRuleDepositSenderActivity activity;

    @Override
	public final void onDismiss(DialogInterface dialog) {
        int count;
        // Both branches call finish, so the activity closes on every dismissal, whatever kind was
        // passed.
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
