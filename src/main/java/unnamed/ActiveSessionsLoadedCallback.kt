/*
 * Turns a parsed sessions response into the screen's list. The presenter's attached activity is
 * looked up again at each step, and its loading indicator is hidden before anything else. A local
 * flag records whether the list was built. Only when it was not, as with a null response, does an
 * error with code -2 go to the attached screen.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.settings.deviceSessions.DeviceSessionInfo
import com.taldaria.wazirx.models.settings.deviceSessions.DeviceSessionResponse
import com.taldaria.wazirx.models.settings.item.SettingsItemDefault
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity

/**
 * Success callback of the active sessions request: builds the sessions list (header, this
 * device, other devices, integrations) into a new adapter, or shows an error when the response
 * is missing.
 */
class ActiveSessionsLoadedCallback(private val presenter: ActiveSessionsPresenter) : (Any?) -> Any? {

    /**
     * Always returns Unit. The return type is Any? only to fit the (Any?) -> Any? function type.
     */
    override fun invoke(arg: Any?): Any? {
        val response = arg as DeviceSessionResponse?
        (presenter.view() as ActiveSessionsActivity?)?.hideLoading()
        // Stays false when the response is null or no activity is attached; the error branch below
        // runs only then.
        var handled = false
        response?.let { resp ->
            (presenter.view() as ActiveSessionsActivity?)?.let { act ->
                handled = true
                act.setContentVisibility(View.VISIBLE)
                act.binding.errorView.setVisibility(View.GONE)
                // A new layout manager and adapter are made on every load, so a pull-to-refresh
                // replaces the whole list instead of updating it in place.
                val layoutManager = LinearLayoutManager(act)
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
                act.binding.recyclerView.setLayoutManager(layoutManager)
                val adapter = ActiveSessionsAdapter()
                adapter.context = act
                adapter.sessionResponse = resp
                adapter.activity = act
                adapter.items = emptyList()
                val list = ArrayList<SectionState>()
                val activeSession: DeviceSessionInfo? = resp.activeSession
                val otherSessions: List<DeviceSessionInfo> = resp.otherSessions
                // Row order is header, this-device title, active session, then other devices
                // (only if any), then integrations (only if the key count is above 0).
                list.add(DefaultBase())
                list.add(TaggedFlag(act.getString(R.string.this_devices), false))
                activeSession?.let {
                    val item = SessionDeviceItem()
                    item.session = it
                    list.add(item)
                }
                // Example: one active session, no other sessions and zero API keys gives three
                // rows: header, this-device title and the session.
                if (otherSessions.isNotEmpty()) {
                    list.add(TaggedFlag(act.getString(R.string.other_devices), true))
                    for (info in otherSessions) {
                        val item = SessionDeviceItem()
                        item.session = info
                        list.add(item)
                    }
                }
                // Example: activeApiKeys of 2 adds three rows: the integrations title, a
                // disclosure row showing "2" and a TaggedFlag with an empty title.
                if (resp.activeApiKeys > 0) {
                    list.add(TaggedFlag(act.getString(R.string.integrations), false))
                    list.add(
                        SessionActionItem(
                            act.getString(R.string.active_api_keys),
                            resp.activeApiKeys.toString(),
                            SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
                        )
                    )
                    list.add(TaggedFlag("", false))
                }
                adapter.items = list
                // The adapter is attached only after its items hold the finished list.
                act.binding.recyclerView.setAdapter(adapter)
            }
        }
        if (!handled) {
            (presenter.view() as ActiveSessionsActivity?)?.let { act ->
                val error = PopupState()
                // The fixed code -2 and message mark a missing response, as opposed to an error
                // returned by the server.
                error.code = -2
                error.message = "An invalid response was received"
                act.showError(error)
            }
        }
        return Unit
    }
}
