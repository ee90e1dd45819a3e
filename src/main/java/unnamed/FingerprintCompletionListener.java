/*
 * Handles the result of a fingerprint lookup by submitting a re-KYC request with the caller's
 * parameter map, wired to callbacks for the given activity. The request is sent for every
 * response; only a success response first adds its fingerprint request id to the map.
 */
package unnamed;

import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.BaseActionResponse;
import com.taldaria.wazirx.models.action.GetFingerprintResponse;
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity;

import java.util.HashMap;

public final class FingerprintCompletionListener implements BaseAction.ActionCompletionEvent {
    public final ReKycJourneyActivity activity;
    public final HashMap params;

    public FingerprintCompletionListener(HashMap hashMap, ReKycJourneyActivity reKycJourneyActivity) {
        this.params = hashMap;
        this.activity = reKycJourneyActivity;
    }

    @Override // com.taldaria.wazirx.models.action.BaseAction.ActionCompletionEvent
    public final void onActionCompletion(BaseActionResponse baseActionResponse) {
        HashMap hashMap = this.params;
        // Other responses leave the map as it is and still lead to submission. The map is the one
        // passed to the constructor, so the caller's map gains the key too.
        if (baseActionResponse instanceof GetFingerprintResponse.GetFingerprintSuccessResponse) {
            hashMap.put("_fingerprintReqId", ((GetFingerprintResponse.GetFingerprintSuccessResponse) baseActionResponse).getFingerprintRequestId());
        }
        new ReKycRequest().submit(hashMap, new ReKycJourneyCallback(this.activity, 1), new ReKycResponseHandler(this.activity, 1));
    }
}
