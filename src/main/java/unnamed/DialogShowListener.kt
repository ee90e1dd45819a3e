package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager

/** When the PDF password sheet shows, its password field takes the focus and the keyboard opens. */
class DialogShowListener(private val view: FileFieldView) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val text = view.filePasswordView?.binding?.passwordInput?.inputEditText ?: return
        // Focus comes first because the soft input is requested for this field.
        text.requestFocus()
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
    }
}
