package unnamed

import com.taldaria.wazirx.models.Video

/**
 * Properties of a third-party verification KYC step: whether the prefilled number may be edited, the third party
 * (e.g. the document locker), the number's validation rules, the analytics events of opening / closing / completing
 * the third party's page, and the consent form and consent helper video shown with it.
 */
class ThirdPartyVerificationProperties {
    var editable: Boolean = true
    var thirdparty: String? = null
    var panValidations: MutableList<FieldValidation?> = mutableListOf()
    var onStartAnalytics: Analytics? = null
    var onClosedAnalytics: Analytics? = null
    var onCompleteAnalytics: Analytics? = null
    var consentFormUrl: String? = null
    var consentHelperVideo: Video? = null
}
