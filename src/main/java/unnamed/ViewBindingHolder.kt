package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of a small layout made of a root and one child view, as several custom views bind theirs: [kind] names
 * the layout (11 the option selection list, 17 the selected pending deposits list).
 */
class ViewBindingHolder(@JvmField val kind: Int, @JvmField val root: View, @JvmField val child: View) : ViewBinding {
    override fun getRoot(): View = root
}
