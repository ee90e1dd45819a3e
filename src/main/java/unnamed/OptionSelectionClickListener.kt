/*
 * Handles clicks on the option-selection screen, with the action picked by id. Id 0 closes the
 * activity, and any id other than 0 or 1 opens customer support. Id 1 counts the checked options
 * to enable the next button. If the button is enabled, it adds each checked, non-blank option's
 * label to a list and, where present, the option's field value under its field key. The list of
 * labels is stored under the current step's key, and the activity advances with that result.
 */
package unnamed

import android.view.View

import com.taldaria.wazirx.models.BaseUIField
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.optionSelection.view.OptionSelectionActivity

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class OptionSelectionClickListener(
    @JvmField val activity: OptionSelectionActivity,
    @JvmField val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = this.activity
        when (this.id) {
            0 -> activity.finish()
            1 -> {
                // Maps each option to whether it is checked; the same map drives both the button
                // state and the submission.
                val selections = activity.selectedOptions
                // The count of entries whose value is true enables the next button (at least one);
                // it is refreshed even when nothing is submitted.
                val frequency = Collections.frequency(ArrayList(selections.values), true)
                activity.binding.nextButton.isEnabled = frequency > 0
                val binding = activity.binding
                if (binding != null) {
                    val state = binding.nextButton
                    if (state != null && state.isEnabled) {
                        // The existing step result is reused, so earlier entries stay unless a key
                        // is overwritten; a fresh result is made only when none exists.
                        var payload = activity.stepResult
                        if (payload == null) {
                            payload = KycStepResult()
                        }
                        val titles = ArrayList<Any?>()
                        // The order of labels follows the map's iteration order, not screen order.
                        for (entry in selections.entries) {
                            val option = entry.key
                            if (entry.value) {
                                val title = option.label
                                if (title != null) {
                                    // Blank titles are not submitted
                                    if (title.trim() != "") {
                                        titles.add(option.label)
                                        // An option without a field, or with a field without a
                                        // key, still adds its label but adds no field value.
                                        val field: BaseUIField? = option.field
                                        if (field != null) {
                                            val fieldKey = field.key
                                            if (fieldKey != null) {
                                                (payload.secondary as HashMap<Any?, Any?>)[fieldKey] = field.value
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // With no current step or no step key, the labels are dropped, but the
                        // activity still advances.
                        val viewModel = activity.currentStep
                        if (viewModel != null) {
                            val fieldKey = viewModel.key
                            if (fieldKey != null) {
                                (payload.secondary as HashMap<Any?, Any?>)[fieldKey] = titles
                            }
                        }
                        // Called only when the next button is enabled, so at least one option is
                        // checked.
                        activity.advanceWithResult(payload)
                    }
                }
            }
            else -> OpenCustomerSupportAction(null, null).trigger(this.activity, null)
        }
    }
}
