package unnamed

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.custom.TextViewPlus

/**
 * View binding of layout activity_futures_symbol_picker (the futures market filter): a toolbar with
 * back button, search field and cancel, the symbol list and its empty state.
 */
class ActivityFuturesSymbolPickerBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val emptyStateView: EmptyStateView,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val searchFieldCancel: TextView,
    @JvmField val symbolList: RecyclerView,
    @JvmField val toolbar: Toolbar,
    @JvmField val toolbarButtonBack: TextViewPlus,
    @JvmField val toolbarSearchField: EditText,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = root
}
