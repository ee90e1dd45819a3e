/*
 * Reacts to a failed web-service response on the re-KYC journey screen. It is invoked with the
 * error's popup state and a Boolean flag. The kind fixed at construction picks the reaction: kind
 * 0 replaces the steps layout with an empty-state view offering retry, while any other kind tries
 * a bottom sheet and falls back to the standard error display. Every path hides the progress view
 * and returns Unit.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReKycResponseHandler implements Function2 {
    public final int kind;
    public final ReKycJourneyActivity activity;

    public ReKycResponseHandler(ReKycJourneyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawError, Object obj2) {
        int defaultFlag = ReKycJourneyActivity.DEFAULT_FLAG;
        int handlerKind = this.kind;
        ReKycJourneyActivity reKycJourneyActivity = this.activity;
        // The cast throws ClassCastException if the first argument is not a PopupState.
        PopupState error = (PopupState) rawError;
        switch (handlerKind) {
            case 0:
                ((Boolean) obj2).getClass();
                defaultFlag = ReKycJourneyActivity.DEFAULT_FLAG;
                // getClass() works as a null check: a null error or flag throws
                // NullPointerException before any view changes.
                error.getClass();
                reKycJourneyActivity.hideProgressView();
                reKycJourneyActivity.showWebServiceError(error);
                // Replace the content with an error view offering a retry action
                reKycJourneyActivity.getBinding().emptyStateView.setIcon("");
                reKycJourneyActivity.getBinding().emptyStateView.setMessage(error.message);
                reKycJourneyActivity.getBinding().emptyStateView.setButtonText(reKycJourneyActivity.getString(com.taldaria.wazirx.R.string.retry), true);
                // The listener holds this activity, so a tap on retry acts on the same screen.
                reKycJourneyActivity.getBinding().emptyStateView.setListener(new ReKycRetryListener(reKycJourneyActivity));
                // The steps layout is hidden before the empty state is shown, so only one of the
                // two is visible.
                reKycJourneyActivity.getBinding().stepsLayout.setVisibility(View.GONE);
                reKycJourneyActivity.getBinding().emptyStateView.setVisibility(View.VISIBLE);
                break;
            case 1:
                ((Boolean) obj2).getClass();
                defaultFlag = ReKycJourneyActivity.DEFAULT_FLAG;
                error.getClass();
                // The generic error is shown only when showBottomSheet returns false, so the user
                // never sees both for one failure.
                if (!reKycJourneyActivity.showBottomSheet(new ApiError(error.code, error.message))) {
                    reKycJourneyActivity.showWebServiceError(error);
                }
                reKycJourneyActivity.hideProgressView();
                break;
            // This branch matches kind 1 step for step, so any kind other than 0 behaves like kind
            // 1.
            default:
                ((Boolean) obj2).getClass();
                defaultFlag = ReKycJourneyActivity.DEFAULT_FLAG;
                error.getClass();
                if (!reKycJourneyActivity.showBottomSheet(new ApiError(error.code, error.message))) {
                    reKycJourneyActivity.showWebServiceError(error);
                }
                reKycJourneyActivity.hideProgressView();
                break;
        }
        return Unit.INSTANCE;
    }
}
