package unnamed

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout

/** Views of a KYC dropdown field: the text input layout and the dropdown text inside it. */
class DropdownFieldBinding(
    private val rootView: View,
    @JvmField val inputLayout: TextInputLayout,
    @JvmField val dropdownText: AutoCompleteTextView
) : ViewBinding {

    override fun getRoot(): View = rootView
}
