package unnamed

import android.widget.Toast
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.checkpoints.view.CheckpointsStepActivity

/**
 * Submit of the checkpoints screen's location-mismatch sheet (shown for error 2187): the chosen
 * reason is added to the screen's collected answers under the declaration step's key, and the
 * answers are submitted again. An "other" reason with no text is not accepted.
 */
class LocationMismatchSubmitCallback(
    private val activity: CheckpointsStepActivity,
    private val step: DeclarationStepAnalytics
) : (KycLocationMismatchView) -> Unit {

    override fun invoke(selected: KycLocationMismatchView) {
        if (!selected.isReasonValid) {
            Toast.makeText(activity, R.string.error_needs_mismatch_other_reason, Toast.LENGTH_SHORT).show()
            return
        }
        val key = step.key ?: return
        activity.collectedData[key] = selected.reasonValue
        activity.refreshData()
    }
}
