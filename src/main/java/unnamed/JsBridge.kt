package unnamed

import android.app.Activity
import com.taldaria.wazirx.models.action.BaseAction

/**
 * What a signed-in web page asks of the screen through the page bridge (NativeBridgeHandler): closing the screen,
 * or running an app action (an unsupported or missing one completes at once with no result). Both run on the UI
 * thread.
 */
class JsBridge(private val activity: Activity) : NativeBridgeHandler.NativeBridgeCallback {

    override fun onCloseRequested() {
        activity.runOnUiThread {
            activity.finish()
        }
    }

    override fun onActionReceived(action: BaseAction<*>?, event: BaseAction.ActionCompletionEvent) {
        activity.runOnUiThread {
            if (action != null && action.isSupported) {
                action.trigger(activity, event)
            } else {
                event.onActionCompletion(null)
            }
        }
    }
}
