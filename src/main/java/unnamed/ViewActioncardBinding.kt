package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.views.custom.ScrollIndicator

/** Binding of view_actioncard: the horizontal action-card list and its scroll indicator. */
class ViewActioncardBinding(
    private val rootView: LinearLayout,
    @JvmField val actioncardRecyclerview: RecyclerView,
    @JvmField val scrollIndicator: ScrollIndicator
) : ViewBinding {

    override fun getRoot(): View = rootView
}
