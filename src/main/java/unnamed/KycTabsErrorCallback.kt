package unnamed

import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity

/**
 * A failed KYC levels request (PopupState, and a flag it ignores): the KYC tabs screen shows the
 * error and hides its progress.
 */
class KycTabsErrorCallback(private val target: KycMultiLevelTabActivity) : Function2<Any?, Any?, Any?> {
    override fun invoke(failure: Any?, callFailed: Any?): Any? {
        val activity: BaseActivity = target
        val error = failure as PopupState
        // The error is shown before the progress view is hidden.
        activity.showWebServiceError(error)
        activity.hideProgressView()
        return Unit
    }
}
