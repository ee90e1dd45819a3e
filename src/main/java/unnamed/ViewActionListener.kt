package unnamed

import android.view.View
import com.taldaria.wazirx.views.custom.TextInputView

/**
 * Click on the password sheet of a locked PDF (kind 11, the verify button): once the password field
 * passes its rules, the entered password goes back to the file field with the row's Uri and index.
 */
class ViewActionListener(private val row: FilePasswordRow, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (kind != 11) return
        val input = row.binding.passwordInput as TextInputView
        val result = input.validate() ?: return
        if (!result.isValid) return
        val uri = row.uri ?: return
        row.listener?.handleSelectedUri(uri, row.rowIndex, input.getText().orEmpty())
    }
}
