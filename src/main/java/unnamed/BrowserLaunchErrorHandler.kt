package unnamed

import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity

/**
 * A message posted by the login ([kind] 0) or sign-up (1) page in the browser tab: a JSON object
 * (or a map) with the auth outcome ("responseType", "code"...), handled like the app link that
 * returns to the screen (OnBoardActivity.handleAuthResponse).
 */
class BrowserLaunchErrorHandler(private val activity: OnBoardActivity, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(message: Any?, extras: Any?) {
        val data: Map<String, *>? = when (message) {
            is Map<*, *> -> message.entries.associate { it.key.toString() to it.value }
            is String -> GsonUtils.fromJsonMap(message)
            else -> null
        }
        data?.let { activity.handleAuthResponse(it) }
    }
}
