package unnamed

import android.app.Activity
import android.view.View

/**
 * The two buttons of the video recording instructions: kind 0 is the back button (leaves
 * without going on), kind 1 the start button (leaves with RESULT_OK, so recording starts).
 */
class ClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
