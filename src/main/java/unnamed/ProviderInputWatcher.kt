package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.taldaria.wazirx.views.travel_rule.SelectTravelRuleProviderActivity

/**
 * Watches the travel rule provider screen's text field: the typed text becomes the screen's
 * inputText (the name sent for a provider that takes free text) and the list's text, and the
 * continue button is re-checked.
 */
class ProviderInputWatcher(private val activity: SelectTravelRuleProviderActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        if (text == activity.inputText) return
        activity.inputText = text
        activity.adapter?.searchText = text
        activity.updateButtonState()
    }
}
