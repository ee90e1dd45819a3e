package unnamed

import android.app.Activity
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.views.web.base.AbstractAuthenticatedWebViewActivity

/**
 * What a signed-in web page asks of the screen through the page bridge (NativeBridgeHandler): closing the screen,
 * or running an app action (an unsupported or missing one completes at once with no result). Both run on the UI
 * thread.
 */
class JsBridge(private val activity: Activity) : NativeBridgeHandler.NativeBridgeCallback {

    override fun onCloseRequested() {
        activity.runOnUiThread {
            // A signed-in web screen may re-check the account before it closes.
            if (activity is AbstractAuthenticatedWebViewActivity<*, *>) activity.refreshData() else activity.finish()
        }
    }

    override fun onActionReceived(action: BaseAction<*>?, event: BaseAction.ActionCompletionEvent) {
        activity.runOnUiThread {
            if (action != null && action.isSupported) {
                action.trigger(activity, event, BaseAction.TriggerSource.WEB_BRIDGE)
            } else {
                event.onActionCompletion(null)
            }
        }
    }
}
