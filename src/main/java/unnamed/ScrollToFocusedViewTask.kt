package unnamed

import android.graphics.Rect
import android.view.View
import com.taldaria.wazirx.views.travel_rule.SelectTravelRuleProviderActivity

/**
 * Posted when the keyboard opens on the travel-rule provider screen: if the focused [view] now
 * reaches below the visible window frame, the provider list scrolls it back into sight.
 */
class ScrollToFocusedViewTask(
    private val view: View,
    private val activity: SelectTravelRuleProviderActivity
) : Runnable {
    override fun run() {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // This is the view's bottom edge in screen coordinates. For example, a top of 1800 plus a
        // height of 200 gives 2000. Against a visible bottom of 1900, the list moves by 100.
        val viewBottom = location[1] + view.height
        val frame = Rect()
        activity.binding.rootLayout.getWindowVisibleDisplayFrame(frame)
        if (viewBottom > frame.bottom) {
            activity.binding.providerList.smoothScrollBy(0, viewBottom - frame.bottom)
        }
    }
}
