package unnamed

import android.view.View
import android.view.ViewGroup

/** Sets the same margin, in pixels, on all four sides (views whose parent keeps no margins are left as they are). */
fun View.margin(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(px, px, px, px)
    layoutParams = params
}

/** Sets the same padding, in pixels, on all four sides. */
fun View.padding(px: Int) {
    setPadding(px, px, px, px)
}

/** Sets the view's width and height, in pixels. */
fun View.setSize(width: Int, height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}

/** Sets the bottom padding, in pixels, keeping the other sides: room for the system bar below. */
fun View.applyBottomInset(bottom: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, bottom)
}
