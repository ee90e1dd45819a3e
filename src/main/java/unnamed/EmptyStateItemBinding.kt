package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R

/**
 * View binding of layout list_item_trade_empty_list: the empty-state row of the trade screens'
 * lists (open orders, funds, positions), an icon above a message.
 */
class EmptyStateItemBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val emptyState: ConstraintLayout,
    @JvmField val iconView: ImageView,
    @JvmField val messageView: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /** Inflates the row for [parent] without attaching it (the list attaches it). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): EmptyStateItemBinding {
            val view = inflater.inflate(R.layout.list_item_trade_empty_list, parent, false)
            val emptyState = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.empty_state)
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.empty_state_icon)
            val text = ViewBindings.findChildViewById<TextView>(view, R.id.empty_state_text)
            val missingId = when {
                emptyState == null -> R.id.empty_state
                icon == null -> R.id.empty_state_icon
                text == null -> R.id.empty_state_text
                else -> return EmptyStateItemBinding(view as ConstraintLayout, emptyState, icon, text)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
