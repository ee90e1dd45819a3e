/*
 * Shows a KYC dropdown field inside a Material text input layout and translates between stored
 * values and displayed labels. setText uses dropdownMap to turn a value into the label shown, and
 * getText searches kycFlowValues for the shown label and returns its value. When the field loses
 * focus it is validated and its hint is cleared. When it gains focus it shows the field's
 * placeholder as the hint.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.taldaria.wazirx.models.DropdownField

class DropdownFieldView(context: Context) : KycFieldView(context, null), View.OnFocusChangeListener {
    lateinit var binding: DropdownFieldBinding
    private val ctx: Context = context
    var dropdownMap: HashMap<String, String> = HashMap()
    var kycFlowValues: List<LabeledField> = mutableListOf()


    var dropdownField: DropdownField?
        get() = baseKycField as? DropdownField
        set(dropdownField) {
            baseKycField = dropdownField
        }

    /**
     * Matches the label case-insensitively, so with a shown label of "india", an entry labelled
     * "India" returns that entry's value.
     */
    override fun getText(): String? {
        var field: LabeledField? = null
        val listIterator: ListIterator<LabeledField> = kycFlowValues.listIterator()
        while (listIterator.hasNext()) {
            val next: LabeledField = listIterator.next()
            if (next.label.equals(binding.dropdownText.text.toString(), true)) {
                field = next
                break
            }
        }
        // Returns null when no entry's label matches, for example when the text was typed freely
        // or kycFlowValues is empty.
        field?.let { return it.value } ?: return null
    }

    override fun setText(value: String?) {
        // Does nothing until dropdownMap has entries. Once it does, values without a mapping are
        // shown as they are, and the false flag avoids triggering the dropdown's filtering.
        if (this.dropdownMap.size > 0) {
            if (this.dropdownMap.containsKey(value)) {
                binding.dropdownText.setText(this.dropdownMap[value], false)
            } else {
                binding.dropdownText.setText(value, false)
            }
        }
    }

    override fun setEnable(enable: Boolean) {
        binding.inputLayout.isEnabled = enable
    }

    override fun setError(msg: String?) {
        binding.inputLayout.error = msg
        binding.inputLayout.errorIconDrawable = null
    }

    override fun clearError() {
        binding.inputLayout.isErrorEnabled = false
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validate()
            binding.dropdownText.hint = ""
        } else {
            // With no placeholder, the focus gain leaves the hint unchanged.
            val placeHolder = dropdownField?.properties?.placeHolder ?: return
            binding.dropdownText.hint = placeHolder
        }
    }
}
