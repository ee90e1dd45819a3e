package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Sets one margin or padding of a view in pixels, keeping the others.
 */
object LayoutSpacing {
    @JvmStatic
    fun setMarginEnd(view: View, px: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginEnd = px
        view.layoutParams = params
    }

    @JvmStatic
    fun setPaddingStart(view: View, px: Int) {
        view.setPaddingRelative(px, view.paddingTop, view.paddingEnd, view.paddingBottom)
    }
}
