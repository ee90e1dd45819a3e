/*
 * Supplies the view's size to a suspending caller. A size from n6d.d is returned at once.
 * Otherwise a br1 wrapper around the continuation is set up, a u7d pre-draw listener holding it is
 * added to the view's observer, t7d is passed to v, and s() gives the result. equals and hashCode
 * depend only on view.
 */
package unnamed

import android.view.View
import android.widget.ImageView

class ImageViewSizeResolver(view: ImageView) : s8b {
    @JvmField
    val view: View = view

    override fun a(continuation: wz9): Any? {
        val size = n6d.d(this)
        if (size != null) {
            return size
        }
        val cancellable = br1(1, gi6.b(continuation))
        cancellable.t()
        val viewTreeObserver = view.viewTreeObserver
        val preDrawListener = u7d(this, viewTreeObserver, cancellable)
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        cancellable.v(t7d(this, viewTreeObserver, preDrawListener))
        return cancellable.s()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ImageViewSizeResolver) {
            if (this.view == other.view) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // 1231 is Boolean.hashCode(true). It is a constant, so hashCode stays consistent with
        // equals, which compares only view.
        return view.hashCode() * 31 + 1231
    }
}
