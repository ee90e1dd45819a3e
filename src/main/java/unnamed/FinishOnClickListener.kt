package unnamed

import android.app.Activity
import android.view.View

/** Closes its screen when clicked (the recorded-video player's overlay, back buttons). */
class FinishOnClickListener(@JvmField val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
