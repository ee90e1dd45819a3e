package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Posted after a travel rule provider row is bound as the selected one: focuses its field and shows the keyboard. */
class ProviderFieldFocusTask(private val holder: BoundViewHolder) : Runnable {
    override fun run() {
        val field = holder.binding.itemField
        // The view takes focus first, since the input method shows the keyboard only for a
        // focused view.
        field.requestFocus()
        val imm = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }
}
