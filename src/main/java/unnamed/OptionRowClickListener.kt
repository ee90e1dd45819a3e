package unnamed

import android.view.View
import com.taldaria.wazirx.views.kyc.optionSelection.view.OptionSelectionActivity

/**
 * A tap on a row of the KYC option selection list: the option is selected or deselected on the
 * screen (selecting is refused once the step's maximum is reached; deselecting always works), the
 * next button shows while anything is selected, and the list redraws with the new selection.
 */
class OptionRowClickListener(
    private val adapter: OptionSelectionAdapter,
    private val option: LabeledField
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val hook = adapter.callback ?: return
        val activity = (hook.target as OptionSelectionView).listener as? OptionSelectionActivity ?: return
        val map = activity.selectedOptions
        // An option missing from the map counts as unselected.
        val isSelected = map[option] ?: false
        if (!isSelected) {
            val count = map.values.count { it }
            val max = activity.currentStep?.properties?.maxAllowedSelection
            if (max != null && count >= max) return
        }
        map[option] = !isSelected
        if (map.values.count { it } > 0) {
            activity.binding.nextButton.visibility = View.VISIBLE
        } else {
            activity.binding.nextButton.clearAnimation()
            activity.binding.nextButton.visibility = View.INVISIBLE
        }
        activity.optionSelectionView?.setValues(map)
        // The count is taken from the adapter's own selections after setValues.
        adapter.selectedCount = adapter.selections.values.count { it }
        adapter.notifyDataSetChanged()
    }
}
