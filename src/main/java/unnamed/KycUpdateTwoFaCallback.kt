package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.TwoFARequest
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity

/**
 * Answer of the on-demand KYC update request: its 2FA step (verified at the KYC verify-2fa URL, with the update disclaimer as note) is opened; an answer without one shows an invalid-response error. The progress goes in every case.
 */
class KycUpdateTwoFaCallback(@JvmField val target: com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val kycMultiLevelTabActivity = target
        // The cast assumes a non-null string.
        val json = arg as String
        val response = GsonUtils.fromJsonMap(json)
        if (response != null) {
            val twoFactor = response["2fa"]
            @Suppress("UNCHECKED_CAST")
            val map = twoFactor as? Map<String, Any>
            val twoFARequest = TwoFARequest.Companion.init(map)
            // A missing or non-map "2fa" entry yields a null request and the same -2
            // error.
            if (twoFARequest == null) {
                val errorInfo2 = PopupState()
                errorInfo2.code = -2
                errorInfo2.message = "An invalid response was received"
                kycMultiLevelTabActivity.showWebServiceError(errorInfo2)
            } else {
                twoFARequest.requestUrl = "https://api.exchange.example/api/v3/kyc/on_demand/verify-2fa"
                twoFARequest.note = kycMultiLevelTabActivity.getString(R.string.update_kyc_disclaimer)
                kycMultiLevelTabActivity.open2FAScreen(twoFARequest)
            }
        } else {
            val errorInfo3 = PopupState()
            errorInfo3.code = -2
            errorInfo3.message = "An invalid response was received"
            kycMultiLevelTabActivity.showWebServiceError(errorInfo3)
        }
        // Progress is hidden on every path.
        kycMultiLevelTabActivity.hideProgressView()
        return Unit
    }
}
