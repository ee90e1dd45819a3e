package unnamed

import android.view.View
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding

/** Views of a KYC checkbox field: the check box that carries the field's text. */
class CheckboxFieldBinding(
    private val rootView: View,
    @JvmField val checkBox: CheckBox
) : ViewBinding {

    override fun getRoot(): View = rootView
}
