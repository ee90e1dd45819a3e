package unnamed

import android.view.View
import com.taldaria.wazirx.views.settings.PasscodeActivity

/**
 * The keys of the passcode screen. [kind] tells which key was set up: 0 to 5 are the keys 1 to 6,
 * 7 to 9 the keys 7 to 9, 12 the key 0, 10 clears the entry, 11 removes the last digit and 6 is
 * the heading, which closes the screen.
 */
class PasscodeKeyListener(private val activity: PasscodeActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            in 0..5 -> activity.handleKeyPress(kind + 1)
            in 7..9 -> activity.handleKeyPress(kind)
            12 -> activity.handleKeyPress(0)
            10 -> activity.clearPasscode()
            11 -> activity.handleKeyPress(-1)
            else -> activity.finish()
        }
    }
}
