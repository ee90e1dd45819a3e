package unnamed

import com.taldaria.wazirx.views.kyc.level2.KycLevel2LandingActivity

/**
 * A failed KYC level 2 landing request (PopupState, and a flag it ignores): the screen hides its
 * progress, shows the error, and its error state offers a retry that reloads.
 */
class KycLevel2LandingErrorCallback(private val target: KycLevel2LandingPresenter) : Function2<Any?, Any?, Any?> {
    override fun invoke(failure: Any?, callFailed: Any?): Any? {
        val presenter = target
        val error = failure as PopupState
        val view = presenter.view() as KycLevel2View?
        if (view != null) {
            (view as KycLevel2LandingActivity).hideProgressView()
        }
        val currentView = presenter.view() as KycLevel2View?
        if (currentView != null) {
            val activity = currentView as KycLevel2LandingActivity
            activity.showWebServiceError(error)
            activity.binding.emptyStateView.bindState(error) { (activity.getPresenter() as KycLevel2LandingPresenter?)?.reload() }
        }
        return Unit
    }
}
