package unnamed

import android.webkit.JavascriptInterface
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import wendu.dsbridge.CompletionHandler

/**
 * The JavaScript object a web page talks to the app through (DSBridge): the page can ask to be
 * closed, or hand the app an action (JSON) to run; the action's response goes back to the page.
 */
class NativeBridgeHandler(private val callback: NativeBridgeCallback) {

    interface NativeBridgeCallback {
        fun onCloseRequested()

        fun onActionReceived(action: BaseAction<*>?, event: BaseAction.ActionCompletionEvent)
    }

    @JavascriptInterface
    fun close(args: Any?) {
        callback.onCloseRequested()
    }

    @JavascriptInterface
    fun performAction(args: Any?, handler: CompletionHandler<String?>) {
        @Suppress("UNCHECKED_CAST")
        val attributes = args?.let { GsonUtils.fromJsonMap(it.toString()) } as Map<String, Any>?
        val action = BaseAction.parseAction(attributes)
        callback.onActionReceived(action, object : BaseAction.ActionCompletionEvent {
            override fun onActionCompletion(data: BaseActionResponse?) {
                handler.complete(GsonUtils.toJson(data?.response() ?: BaseActionResponse.defaultResponse()))
            }
        })
    }
}
