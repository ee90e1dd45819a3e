package unnamed

import android.content.Intent
import com.taldaria.wazirx.views.kyc.level2.KycLevel2LandingActivity
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity
import com.taldaria.wazirx.webservices.models.KycLevel2InfoResponse

/**
 * The KYC level 2 session page was fetched: it opens in the authenticated web view and the landing screen closes; a
 * missing page shows an "invalid response" error with a retry.
 */
class KycLevel2SessionCallback(private val presenter: KycLevel2LandingPresenter) : (KycLevel2InfoResponse?) -> Unit {

    override fun invoke(response: KycLevel2InfoResponse?) {
        val landingView = presenter.attachedView() as KycLevel2View?
        if (landingView != null) {
            (landingView as KycLevel2LandingActivity).hideProgressView()
        }
        if (response != null) {
            val responseView = presenter.attachedView() as KycLevel2View?
            if (responseView != null) {
                val landingActivity = responseView as KycLevel2LandingActivity
                val intent = Intent(landingActivity, AuthenticatedWebViewActivity::class.java)
                intent.putExtra("web_view_title", "Kyc Phase 2")
                intent.putExtra("web_view_url", response.url)
                intent.putExtra("web_view_authenticated", "true")
                // On success, the web view is opened and this screen is finished.
                landingActivity.startActivity(intent)
                landingActivity.finish()
                return
            }
        }
        // Both a null response and a detached view fall through to here. Code -2 marks a
        // client-side invalid response.
        val errorView = presenter.attachedView() as KycLevel2View?
        if (errorView != null) {
            val errorInfo = PopupState()
            errorInfo.code = -2
            errorInfo.message = "An invalid response was received"
            val activity = errorView as KycLevel2LandingActivity
            activity.showWebServiceError(errorInfo)
            // The error view gets a retry action bound to this activity.
            activity.binding.emptyStateView.bindState(errorInfo) { (activity.getPresenter() as KycLevel2LandingPresenter?)?.reload() }
        }
    }
}
