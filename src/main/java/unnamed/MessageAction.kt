package unnamed

import android.app.Activity

/**
 * Runs when the received gift screen's failure message goes away ([kind] 1, the only one): after
 * a slow connection ([isInternetSlow]) the screen stays so the answer can be sent again; any other
 * failure closes it with RESULT_CANCELED, as the other gift screens do after their failure
 * message.
 */
class MessageAction(
    private val isInternetSlow: Boolean,
    private val activity: BaseActivity,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        if (isInternetSlow) return
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
