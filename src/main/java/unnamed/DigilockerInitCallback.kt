package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity
import com.taldaria.wazirx.webservices.models.DigiLockerResponse

/**
 * The answer to the PAN submission of the third-party (DigiLocker) verification step: the progress
 * goes; its id picks what follows. "url": the verification link (in name) opens, straight away when
 * the step has a consent form, else after the consent video sheet. "referenceID": the documents of
 * that reference (in url) are fetched. Anything else is the "API response not found" error.
 */
class DigilockerInitCallback(private val activity: VerifyThirdpartyUserActivity) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val response = arg as DigiLockerResponse
        activity.hideProgressView()
        when (response.id) {
            "url" -> {
                // A missing link shows nothing.
                val url = response.name ?: return
                val properties = activity.currentStep?.properties
                if (!properties?.consentFormUrl.isNullOrEmpty()) {
                    activity.openDigilockerWebView(url)
                } else {
                    // The sheet carries on to the same link (ConsentContinueListener).
                    val consentView = ConsentVideoView(activity, properties?.consentHelperVideo, ConsentContinueListener(activity, url))
                    val builder = AppDialogBuilder(activity, ServiceLocator.current().themeResId)
                    builder.config.dialogType = DialogType.BOTTOM_SHEET
                    builder.setAnchorView(consentView)
                    builder.config.textColor = ColorUtils.getThemeColor(activity.theme, ServiceLocator.current().themeResId, intArrayOf(R.attr.transparent), 0, 0)
                    builder.config.gravity = 0
                    builder.config.scrimColor = ColorUtils.getThemeColor(activity.theme, ServiceLocator.current().themeResId, intArrayOf(R.attr.colorDialogBackground), 0, 0)
                    val dialog = builder.createDialog()
                    // The sheet is kept on the activity before it is shown.
                    activity.consentHelper = dialog
                    dialog.show()
                }
            }
            // A missing reference shows nothing.
            "referenceID" -> response.url?.let { activity.fetchDigilockerDocuments(it) }
            else -> activity.showWebServiceError(PopupState().apply { message = "API response not found" })
        }
    }
}
