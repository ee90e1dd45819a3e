package unnamed

import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity

/**
 * Continue on the consent sheet of the third-party verification: closes the sheet and opens the
 * verification link the sheet was shown for.
 */
class ConsentContinueListener(
    private val activity: VerifyThirdpartyUserActivity,
    private val url: String
) : ConsentVideoListener {
    override fun onConsentContinue() {
        activity.consentHelper?.dismiss()
        activity.openDigilockerWebView(url)
    }
}
