package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.taldaria.wazirx.views.custom.TextInputView

/**
 * Watches a form field's text: once the user edits it, the error shown for the earlier value is
 * cleared (the field is validated again on submit).
 */
class ValidationWatcher : TextWatcher {
    var inputView: TextInputView? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        inputView?.clearError()
    }
}
