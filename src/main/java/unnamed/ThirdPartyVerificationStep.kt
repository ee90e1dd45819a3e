package unnamed

import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity

/** A KYC step that verifies the user through a third party (PAN check and consent). */
class ThirdPartyVerificationStep : KycStepData() {
    var properties: ThirdPartyVerificationProperties? = null

    override fun getActivityClass(): Class<*> = VerifyThirdpartyUserActivity::class.java
}
