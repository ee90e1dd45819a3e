package unnamed

import android.view.View

import com.taldaria.wazirx.models.BaseUIField
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.optionSelection.view.OptionSelectionActivity

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * Id 0 closes the screen, id 1 submits the selections, and any other id opens customer support.
 */
class OptionSelectionClickListener(
    @JvmField val activity: OptionSelectionActivity,
    @JvmField val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = this.activity
        when (this.id) {
            0 -> activity.finish()
            1 -> {
                val selections = activity.selections
                // The counter counts entries whose value is true. It is refreshed even when the
                // action is disabled and nothing is submitted.
                val frequency = Collections.frequency(ArrayList(selections.values), true)
                activity.binding?.setTotalNumOfSelectionItem(frequency)
                val binding = activity.binding
                if (binding != null) {
                    val state = binding.actionState()
                    if (state != null && state.enabled) {
                        var payload = activity.payload
                        if (payload == null) {
                            // Used when the activity has no payload yet.
                            payload = RequestPayload(27)
                        }
                        val titles = ArrayList<Any?>()
                        // Titles are collected in the map's iteration order.
                        for (entry in selections.entries) {
                            val option = entry.key as SelectionOption
                            if (entry.value as Boolean) {
                                val title = option.title
                                if (title != null) {
                                    // Blank titles are not submitted
                                    if (title.trim() != "") {
                                        titles.add(option.title)
                                        val field: BaseUIField? = option.field
                                        if (field != null) {
                                            val fieldKey = field.key
                                            if (fieldKey != null) {
                                                (payload.data as HashMap<Any?, Any?>)[fieldKey] = field.value
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        val viewModel = activity.viewModel as OptionSelectionViewModel?
                        if (viewModel != null) {
                            val fieldKey = viewModel.fieldKey
                            // This is written after the loop, so the titles list replaces any
                            // option field value stored under the same key.
                            if (fieldKey != null) {
                                (payload.data as HashMap<Any?, Any?>)[fieldKey] = titles
                            }
                        }
                        activity.submitPayload(payload)
                    }
                }
            }
            else -> OpenCustomerSupportAction(null, null).trigger(this.activity, null)
        }
    }
}
