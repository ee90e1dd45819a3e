package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.taldaria.wazirx.views.travel_rule.SelectTravelRuleProviderActivity

/**
 * Window insets of the travel rule provider screen: the system bar insets go to the screen, the
 * provider list is padded above the keyboard, and the focused field is scrolled into view once
 * the keyboard space appears.
 */
class TravelRuleProviderInsetsListener(private val activity: SelectTravelRuleProviderActivity) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 519: the status, navigation and caption bars and the system overlays.
        val systemInsets = insets.getInsets(519)
        activity.updateWindowsInsets(view, systemInsets)

        val bottomPadding = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val providerList = activity.binding.providerList
        // Only the bottom padding follows the insets; the other sides keep their current values.
        providerList.setPadding(providerList.paddingLeft, providerList.paddingTop, providerList.paddingRight, bottomPadding)

        // When bottom space appears, focus handling for the focused view is posted so it runs
        // after this inset pass, once the new padding is in place.
        if (bottomPadding > 0) {
            val focusTarget = activity.binding.rootLayout.findFocus()
            if (focusTarget != null) {
                activity.binding.providerList.post(ScrollToFocusedViewTask(focusTarget, activity))
            }
        }
        // Returning CONSUMED stops these insets from propagating further down the view tree.
        return WindowInsetsCompat.CONSUMED
    }
}
