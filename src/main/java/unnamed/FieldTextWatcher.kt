package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.taldaria.wazirx.views.custom.TextInputView

/** Keeps a form text field's model value in step with what the user types. */
class FieldTextWatcher(private val view: TextInputView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        view.edittextField?.value = s?.toString()
    }
}
