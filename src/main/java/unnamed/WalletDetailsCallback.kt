/*
 * Handles the close and action taps on the wallet details screen's status message. Close hides the
 * message, and an action tap runs the message's action and then records an analytics event.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.StatusInfo
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.views.wallet.details.DetailsActivity

class WalletDetailsCallback(private val activity: DetailsActivity) : StatusInfoCallback {
    override fun closeClicked() {
        activity.binding.statusInfoView.visibility = View.GONE
    }

    override fun actionClicked(statusInfo: StatusInfo) {
        val action: BaseAction? = statusInfo.action
        if (action != null) {
            action.trigger(activity, null)
            // Properties always include source and id; asset symbol is added only when the wallet,
            // its config and its currency type are all present.
            val singletonMap = CommonHelpers.singletonMap("source", "wallet")
            activity.wallet?.let {
                it.currencyConfig?.let { currencyConfig ->
                    currencyConfig.currencyType?.let { assetSymbol ->
                        singletonMap["asset symbol"] = assetSymbol
                    }
                }
            }
            singletonMap["id"] = statusInfo.id
            val analyticsManager = AnalyticsHolder.instance
            // Tracking is skipped when no analytics holder or tracker exists.
            if (analyticsManager != null) {
                val tracker = analyticsManager.mixpanelTracker as EventTracker?
                if (tracker != null) {
                    tracker.trackStatusInfoAction(action, singletonMap)
                }
            }
        }
    }

}
