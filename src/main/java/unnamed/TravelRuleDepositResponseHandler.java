/*
 * Reacts to a failed web-service response on the travel rule deposit form. It is called with the
 * error's popup state and a Boolean flag. Kind 0 hides the progress view and shows the error. Any
 * other kind leaves the progress view untouched and shows the error with a retry action only when
 * the flag is false.
 */
package unnamed;

import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositFormActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TravelRuleDepositResponseHandler implements Function2 {
    public final int kind;
    public final VerifyTravelRuleDepositFormActivity activity;

    public TravelRuleDepositResponseHandler(VerifyTravelRuleDepositFormActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawError, Object rawSilent) {
        int defaultSelection = VerifyTravelRuleDepositFormActivity.DEFAULT_SELECTION;
        int handlerKind = this.kind;
        VerifyTravelRuleDepositFormActivity verifyTravelRuleDepositFormActivity = this.activity;
        PopupState error = (PopupState) rawError;
        switch (handlerKind) {
            case 0:
                ((Boolean) rawSilent).getClass();
                defaultSelection = VerifyTravelRuleDepositFormActivity.DEFAULT_SELECTION;
                // getClass() throws NullPointerException on a null error, before the progress view
                // or error display is touched.
                error.getClass();
                verifyTravelRuleDepositFormActivity.hideProgressView();
                verifyTravelRuleDepositFormActivity.showWebServiceError(error);
                break;
            default:
                // Unboxing throws NullPointerException if the flag is null.
                boolean silent = ((Boolean) rawSilent).booleanValue();
                defaultSelection = VerifyTravelRuleDepositFormActivity.DEFAULT_SELECTION;
                error.getClass();
                // When the flag is true, nothing is shown, e.g. for a background request.
                if (!silent) {
                    verifyTravelRuleDepositFormActivity.showWebServiceError(error, new TravelRuleRetryAction(verifyTravelRuleDepositFormActivity, 0));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
