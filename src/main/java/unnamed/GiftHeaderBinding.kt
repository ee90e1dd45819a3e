package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Binding of list_item_received_gifts_header: the section title of the received gifts list. */
class GiftHeaderBinding(
    private val rootView: ConstraintLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val itemTitle: TextView,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
