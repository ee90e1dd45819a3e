package unnamed

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.taldaria.wazirx.views.travel_rule.DepositSenderDetailsFormActivity
import kotlin.math.max

/**
 * Window insets of the deposit sender details form: the system bar insets go to the screen, with
 * the bottom raised to the keyboard's height while it is open so the save button stays above it.
 */
class SenderDetailsFormInsetsListener(private val activity: DepositSenderDetailsFormActivity) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 519: the status, navigation and caption bars and the system overlays.
        val bars = insets.getInsets(519)
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        activity.updateWindowsInsets(view, Insets.of(bars.left, bars.top, bars.right, max(bars.bottom, ime.bottom)))
        return WindowInsetsCompat.CONSUMED
    }
}
