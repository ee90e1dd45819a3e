package unnamed

import android.content.Intent
import android.view.View
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.flowSelection.view.FlowSelectionActivity

/**
 * The flow selection screen's buttons: 2 goes back, 1 starts the steps of the picked flow (their result comes back
 * as request 105), any other id opens customer support.
 */
class FlowClickListener(private val activity: FlowSelectionActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            2 -> activity.finish()
            1 -> {
                val value = activity.selectedOption?.value ?: return
                val steps = activity.currentStep?.properties?.valueSteps?.get(value)
                    ?.filterIsInstance<KycStepData>().orEmpty()
                // A flow without steps has nothing to open.
                if (steps.isEmpty()) return
                activity.selectedValue = value
                val intent = Intent(activity, steps[0].activityClass()).apply {
                    putExtra("next_Step_index", 0)
                    putExtra("total_steps", GsonUtils.toJson(steps.map { it.toMap() }))
                }
                activity.startActivityForResult(intent, 105)
            }
            else -> OpenCustomerSupportAction(null, null).trigger(activity, null)
        }
    }
}
