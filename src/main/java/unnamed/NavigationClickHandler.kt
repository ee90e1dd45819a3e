/*
 * Turns a tap on one bottom-bar button into the matching call on the bar's listener, which is read
 * at tap time.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.views.custom.WebViewBottomNavigation

/** One button of a WebViewBottomNavigation: 0 back, 1 forward, 2 share, 3 reload, 4 open externally. */
class NavigationClickHandler(private val bar: WebViewBottomNavigation, private val button: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener = bar.listener ?: return
        // Any other index, such as 7 or -1, opens externally.
        when (button) {
            0 -> listener.backClicked()
            1 -> listener.onGoForward()
            2 -> listener.onShare()
            3 -> listener.onReload()
            else -> listener.onOpenExternally()
        }
    }
}
