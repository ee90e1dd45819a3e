package unnamed;

import com.taldaria.wazirx.views.travel_rule.VerifyTravelRuleDepositFormActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Error callback for the deposit form. Kind 0 always hides progress and shows the error; other
 * kinds may add a retry action.
 */
public final class TravelRuleDepositResponseHandler implements Function2 {
    public final int kind;
    public final VerifyTravelRuleDepositFormActivity activity;

    public TravelRuleDepositResponseHandler(VerifyTravelRuleDepositFormActivity verifyTravelRuleDepositFormActivity, int i) {
        this.kind = i;
        this.activity = verifyTravelRuleDepositFormActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = VerifyTravelRuleDepositFormActivity.DEFAULT_SELECTION;
        int i2 = this.kind;
        VerifyTravelRuleDepositFormActivity verifyTravelRuleDepositFormActivity = this.activity;
        PopupState error = (PopupState) obj;
        switch (i2) {
            case 0:
                ((Boolean) obj2).getClass();
                i = VerifyTravelRuleDepositFormActivity.DEFAULT_SELECTION;
                error.getClass();
                verifyTravelRuleDepositFormActivity.hideProgressView();
                verifyTravelRuleDepositFormActivity.showWebServiceError(error);
                break;
            default:
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                i = VerifyTravelRuleDepositFormActivity.DEFAULT_SELECTION;
                error.getClass();
                // A true flag skips the error entirely, and this branch never hides the progress
                // view.
                if (!booleanValue) {
                    verifyTravelRuleDepositFormActivity.showWebServiceError(error, new TravelRuleRetryAction(verifyTravelRuleDepositFormActivity, 0));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
