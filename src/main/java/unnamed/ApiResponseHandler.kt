package unnamed

import com.taldaria.wazirx.models.TrendingMarket
import com.taldaria.wazirx.models.TravelRuleLastSenderInfoResponse
import com.taldaria.wazirx.models.UserKyc

/**
 * Turns a raw response body into what the caller's success handler takes, chosen by kind:
 * 0 (Google sign-in token) and 2 (e-mail OTP confirmation): the body itself; 3: the travel rule
 * sender's last details; 4: the trending markets list; 5: the address verification destinations;
 * 19: the user's latest KYC details. A missing or unparseable body goes to onFailure with an "API
 * response not found" popup and false as the flag (kinds 4, 5 and 19 report nothing when onFailure
 * is null).
 */
class ApiResponseHandler(
    ev: ApiRequest,
    private val onSuccess: (Any?) -> Any?,
    private val onFailure: ((PopupState, Boolean) -> Any?)?,
    private val kind: Int
) : (String?) -> Unit {

    /** Same as the primary constructor with the failure handler first. */
    constructor(
        ev: ApiRequest,
        onFailure: ((PopupState, Boolean) -> Any?)?,
        onSuccess: (Any?) -> Any?,
        kind: Int
    ) : this(ev, onSuccess, onFailure, kind)

    override fun invoke(response: String?) {
        val result: Any? = when (kind) {
            0, 2 -> response?.takeIf { it.isNotEmpty() }
            3 -> response?.let { GsonUtils.fromJsonMap(it) }
                ?.let { TravelRuleLastSenderInfoResponse.init(it as Map<String, Any?>) }
            4 -> response?.let { GsonUtils.fromJsonList(it) }
                ?.mapNotNull { TrendingMarket.init(it as Map<String, Any>?) }
            5 -> response?.let { GsonUtils.fromJsonMap(it) }
                ?.let { DestinationResult.init(it as Map<String, Any?>) }
            else -> response?.let { GsonUtils.fromJsonMap(it) }
                ?.let { UserKyc.init(it as Map<String, Any>) }
        }
        if (result != null) {
            onSuccess(result)
            return
        }
        val popup = PopupState()
        popup.title = "API response not found"
        onFailure?.invoke(popup, false)
    }
}
