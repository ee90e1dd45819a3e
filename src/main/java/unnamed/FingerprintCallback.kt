package unnamed

import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.models.action.GetFingerprintResponse
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity

/**
 * Submits the KYC journey once the device fingerprint is fetched: the answers of every step
 * ([params], with the document country and type) go as the multipart fields of a PATCH to the KYC
 * submit endpoint, as ReKycSubmitCompletion does for the re-KYC journey. A success clears the
 * stored answers and loads the account settings again, then shows the under-review message (which
 * closes the journey); a failure hides the progress and shows the error.
 */
class FingerprintCallback(
    private val params: HashMap<String, String>,
    private val country: String,
    private val accountType: String,
    private val activity: KycJourneyActivity
) : BaseAction.ActionCompletionEvent {

    override fun onActionCompletion(data: BaseActionResponse?) {
        // Only a success adds the fingerprint request id; any other response still submits.
        if (data is GetFingerprintResponse.GetFingerprintSuccessResponse) {
            params["_fingerprintReqId"] = data.fingerprintRequestId
        }
        val fields = HashMap<String, Any>()
        // Each answer is one text part (the service's converter writes a string as one); they come back from their
        // JSON store, so a number (a declaration's chosen position) goes as its text.
        @Suppress("UNCHECKED_CAST")
        for ((key, value) in params as Map<String, Any?>) {
            if (value != null) fields[key] = value.toString()
        }
        val request: ApiRequest = PrivateApiRequest("kyc submit")
        request.method = HttpMethod.PATCH_MULTIPART_MULTIPLE_FILES
        request.url = SUBMIT_URL
        request.execute(
            partMap = fields,
            onResponse = { _ ->
                ServiceLocator.getInstance().clearSessionData()
                ServiceLocator.getInstance().fetchAccountSettings(true, KycJourneyProfileCallback(activity, true))
            },
            onError = { error, _ ->
                activity.hideProgressView()
                activity.showWebServiceError(error)
            }
        )
        // Tracking never stops the submit: each tracker is skipped when it is missing.
        AnalyticsHolder.instance?.let { it.mixpanelTracker.trackKycSubmitted(country, accountType) }
        AnalyticsHolder.instance?.moEngageManager?.let { moEngage ->
            val properties = Properties()
            properties.addAttribute("country", country)
            properties.addAttribute("account type", accountType)
            MoEAnalyticsHelper.trackEvent(moEngage.context, "kyc process (submitted)", properties)
        }
    }

    companion object {
        const val SUBMIT_URL = "https://x.exchange.example/id_document/submit"
    }
}
