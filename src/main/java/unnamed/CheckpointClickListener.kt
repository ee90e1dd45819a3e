package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.checkpoints.view.CheckpointsStepActivity

/**
 * Clicks of the KYC checkpoints screen: 0 (toolbar action, back) closes it; 1 (next) opens the
 * first step not yet completed, or submits the collected data when every step is done; 2 (help
 * overlay) opens customer support.
 */
class CheckpointClickListener(private val activity: CheckpointsStepActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                val pending = activity.getFirstPendingStep()
                if (pending != null) activity.openStep(pending) else activity.refreshData()
            }
            else -> OpenCustomerSupportAction(null, null).trigger(activity, null)
        }
    }
}
