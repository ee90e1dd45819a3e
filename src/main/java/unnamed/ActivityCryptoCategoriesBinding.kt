/*
 * Binds the views of layout activity_crypto_categories to typed fields. inflate builds the view
 * tree and passes it to bind. bind looks up each required child and fails at once if any is
 * missing, and it wraps the toolbar include in its own FragmentBinding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R

/**
 * View binding of layout activity_crypto_categories: the toolbar, a subtitle with the descriptions
 * switch, the hint group and the reorderable category list.
 */
class ActivityCryptoCategoriesBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val toolbarLayout: FragmentBinding,
    @JvmField val subtitleText: TextView,
    @JvmField val switchView: SwitchCompat,
    @JvmField val categoryGroup: Group,
    @JvmField val singleHint: TextView,
    @JvmField val categoriesList: RecyclerView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityCryptoCategoriesBinding {
            // Inflated with attachToRoot false so that the returned view is the layout's own root,
            // not the parent; it is added to the parent by hand below. With a null parent,
            // attachToParent has no effect.
            val view = inflater.inflate(R.layout.activity_crypto_categories, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ActivityCryptoCategoriesBinding = ActivityCryptoCategoriesBinding(
            view as ConstraintLayout,
            FragmentBinding.bind(required(view, R.id.toolbar_layout)),
            required(view, R.id.subtitle_text),
            required(view, R.id.switch_view),
            required(view, R.id.category_group),
            required(view, R.id.single_hint),
            required(view, R.id.categories_list)
        )

        /**
         * Looks up the id among the root's descendants. A missing view throws NullPointerException
         * naming the resource, so bind never returns a binding with an absent view.
         */
        private fun <T : View> required(root: View, id: Int): T =
            ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
