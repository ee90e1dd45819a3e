package unnamed

import android.view.View
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity

/** Retry on the KYC levels screen's error state: the error goes away and the profile and levels load again. */
class KycTabsRetryCallback(private val activity: KycMultiLevelTabActivity) : ResultCallback {
    override fun onResult(result: Any?) {
        activity.binding.emptyStateView.visibility = View.GONE
        activity.setContentVisibility(View.VISIBLE)
        val presenter = activity.getPresenter() as KycPresenter? ?: return
        activity.showProgressView(activity.binding.toolbar, emptyList(), false, 0)
        ServiceLocator.getInstance().fetchAccountSettings(true, UserProfileRefreshCallback(presenter, 4))
    }
}
