package unnamed

import android.app.Activity
import android.content.DialogInterface

/** Once the upload's success message is dismissed, the screen closes with RESULT_OK (kind 1). */
class SuccessMessageAction(private val activity: Activity, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
