/*
 * Holds the views of an inflated bulletin_dialog layout for direct field access. bind looks up
 * each child by id once, so a layout that lacks one fails right away instead of at first use.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.FadingRecyclerView

/** Binding of bulletin_dialog: a bulletin sheet (header, sections list, main action). */
class BulletinDialogBinding(
    private val rootView: ConstraintLayout,
    @JvmField val mainBackgroundView: ConstraintLayout,
    @JvmField val headerView: View,
    @JvmField val headerTitle: TextView,
    @JvmField val headerViewSeparator: View,
    @JvmField val fadingRecyclerView: FadingRecyclerView,
    @JvmField val bottomViewSeparator: View,
    @JvmField val mainActionButton: Button
) : ViewBinding {

    /**
     * The same view that was passed to bind, kept as the root.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /** Binds an inflated bulletin_dialog; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(view: View): BulletinDialogBinding {
            // A null from findViewById becomes a NullPointerException naming the id's resource
            // name, so the message shows which view is missing.
            fun <T : View> required(id: Int): T =
                view.findViewById<T>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The arguments go in the constructor's parameter order. The root itself must be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return BulletinDialogBinding(
                view as ConstraintLayout,
                required(R.id.main_background_view),
                required(R.id.header_view),
                required(R.id.header_title),
                required(R.id.header_view_separator),
                required(R.id.fading_recycler_view),
                required(R.id.bottom_view_separator),
                required(R.id.main_action_button)
            )
        }
    }
}
