/*
 * Finishes the re-KYC submission once a preceding action completes: it adds any fingerprint
 * request id to the caller's parameters, sends them with two handlers bound to the journey
 * activity, then records a submitted event carrying country and account type in two analytics
 * trackers.
 */
package unnamed;

import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.BaseActionResponse;
import com.taldaria.wazirx.models.action.GetFingerprintResponse;
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity;

import java.util.HashMap;

public final class ReKycSubmitCompletion implements BaseAction.ActionCompletionEvent {
    public final ReKycJourneyActivity activity;
    public final String country;
    public final HashMap extraParams;
    public final String accountType;

    public ReKycSubmitCompletion(HashMap extraParams, String country, String accountType, ReKycJourneyActivity activity) {
        this.extraParams = extraParams;
        this.country = country;
        this.accountType = accountType;
        this.activity = activity;
    }

    @Override // com.taldaria.wazirx.models.action.BaseAction.ActionCompletionEvent
    public final void onActionCompletion(BaseActionResponse response) {
        // Only a successful fingerprint response adds the id; any other response still submits,
        // just without it. The caller's map is changed in place.
        if (response instanceof GetFingerprintResponse.GetFingerprintSuccessResponse) {
            this.extraParams.put("_fingerprintReqId", ((GetFingerprintResponse.GetFingerprintSuccessResponse) response).getFingerprintRequestId());
        }
        ReKycJourneyActivity reKycJourneyActivity = this.activity;
        ReKycJourneyCallback reKycJourneyCallback = new ReKycJourneyCallback(reKycJourneyActivity, 2);
        ReKycResponseHandler reKycResponseHandler = new ReKycResponseHandler(reKycJourneyActivity, 2);
        // All extraParams, including any fingerprint id, go as multipart parameters of a PATCH
        // request to the re-KYC submit endpoint. Both handlers are bound to the same activity.
        new ReKycRequest().submit(this.extraParams, reKycJourneyCallback, reKycResponseHandler);
        AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
        String country = this.country;
        String accountType = this.accountType;
        // Each tracker is optional; a missing holder or tracker skips that event without affecting
        // the submission already sent.
        if (analyticsHolder != null) {
            MixpanelTracker mixpanelTracker = analyticsHolder.mixpanelTracker;
            if (mixpanelTracker != null) {
                mixpanelTracker.trackKycSubmitted(country, accountType);
            }
        }
        // The holder is read again here, so the second tracker is checked on its own, independent
        // of the first.
        AnalyticsHolder moEngageHolder = AnalyticsHolder.instance;
        if (moEngageHolder != null) {
            MoEngageManager moEngageTracker = moEngageHolder.moEngageManager;
            if (moEngageTracker != null) {
                Properties properties = new Properties();
                properties.addAttribute("country", country);
                properties.addAttribute("account type", accountType);
                // The event carries country and account type as attributes and uses the tracker's
                // context.
                MoEAnalyticsHelper.INSTANCE.trackEvent(moEngageTracker.context, "kyc process (submitted)", properties);
            }
        }
    }
}
