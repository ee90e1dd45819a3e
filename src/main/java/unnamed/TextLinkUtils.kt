package unnamed

import android.view.View

/**
 * Makes a view (a fee text, a sheet's button) tappable or plain: with linked true the view is
 * clickable and taps go to viewListener; with false the listener is removed again, which matters
 * for recycled rows.
 */
object TextLinkUtils {

    @JvmStatic
    fun applyLink(view: View, linked: Boolean, viewListener: View.OnClickListener?) {
        if (linked) {
            view.setOnClickListener(viewListener)
        } else {
            view.setOnClickListener(null)
            view.isClickable = false
        }
    }
}
