package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.views.custom.TextSelectionView

/** Binding of list_item_option_selection: the row ([second], also its root) and its option view ([third]). */
class OptionSelectionRowBinding(
    private val rootView: LinearLayout,
    @JvmField val second: LinearLayout,
    @JvmField val third: TextSelectionView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
