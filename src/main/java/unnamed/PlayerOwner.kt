package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The owner of an in-app video player's view (ActionClickListener5 kind 3): the view is moved into a
 * container, which is emptied first when asked.
 */
class PlayerOwner(@JvmField val playerView: View) {
    fun attachToContainer(container: FrameLayout, clearContainer: Boolean) {
        (playerView.parent as ViewGroup?)?.removeView(playerView)
        if (clearContainer) container.removeAllViews()
        container.addView(playerView)
    }
}
