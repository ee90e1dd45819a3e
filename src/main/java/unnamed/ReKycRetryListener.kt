package unnamed

import android.view.View
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity

/** Retry of the re-KYC journey's error view (ReKycResponseHandler kind 0): the error view goes and the re-KYC submit starts again. */
class ReKycRetryListener(private val activity: ReKycJourneyActivity) : ResultCallback {
    override fun onResult(result: Any?) {
        activity.binding.emptyStateView.setVisibility(View.GONE)
        activity.submitReKyc()
    }
}
