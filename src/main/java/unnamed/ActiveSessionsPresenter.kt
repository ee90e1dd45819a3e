package unnamed

import com.taldaria.wazirx.models.settings.deviceSessions.DeviceSessionResponse
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity

/**
 * Presenter of the active devices screen: it loads the signed-in sessions and hands them, or the
 * error, to the screen.
 */
class ActiveSessionsPresenter : BasePresenter() {

    /** The screen this presenter serves, while attached. */
    class Screen(@JvmField val host: ActiveSessionsActivity)

    val screen: Screen?
        get() = (getView() as ActiveSessionsActivity?)?.let { Screen(it) }

    /**
     * Loads the sessions. [isPullToRefresh] shows the pull-to-refresh indicator instead of the
     * progress view and skips the cached answer; [showLoading] is kept for the callers that pass
     * it alongside.
     */
    fun loadSessions(showLoading: Boolean, isPullToRefresh: Boolean) {
        (getView() as ActiveSessionsActivity?)?.setLoading(isPullToRefresh)
        val request: ApiRequest = ApiGetRequest(null)
        request.method = HttpMethod.GET
        request.url = SESSIONS_URL
        val onSuccess = ActiveSessionsLoadedCallback(this)
        @Suppress("UNCHECKED_CAST")
        val onFailure: (PopupState, Boolean) -> Unit = ActiveSessionsErrorCallback(this)
        // The body is parsed into a DeviceSessionResponse; a body that does not parse is
        // reported through onFailure.
        val parse = JsonModelResponse(onFailure, { DeviceSessionResponse.init(it) }) { response: DeviceSessionResponse -> onSuccess(response) }
        request.execute(
            forceRefresh = isPullToRefresh,
            onResponse = { body -> parse.invoke(body) },
            onError = onFailure
        )
    }

    /** Hides whichever loading indicator is showing. */
    fun stopLoading() {
        (getView() as ActiveSessionsActivity?)?.hideLoading()
    }

    companion object {
        const val SESSIONS_URL = "https://x.exchange.example/falcon/api/v1.0/sessions"
    }
}
