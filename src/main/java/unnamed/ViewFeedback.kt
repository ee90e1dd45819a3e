package unnamed

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * The light vibration the trade screens give when a control is tapped or a slider snaps.
 */
object ViewFeedback {
    @JvmStatic
    fun perform(view: View?) {
        view?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }
}
