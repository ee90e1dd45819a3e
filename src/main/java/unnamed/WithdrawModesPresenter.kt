package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldaria.wazirx.models.WithdrawMode
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.FiatWithdrawalModesActivity

/**
 * Presenter of the INR withdrawal modes screen: loads the modes the user can withdraw with and puts
 * them in the screen's list, the first recommended mode selected unless one is picked already. A
 * failure or an empty list goes to the view's state (error, or empty with a retry).
 * [loadModes]: forceRefresh asks the server again even when modes are loaded; pulled is a
 * pull-to-refresh, which shows its own indicator instead of the progress view.
 */
class WithdrawModesPresenter : BasePresenter() {

    /** The modes last loaded, reused while no refresh is forced. */
    var modes: List<WithdrawMode>? = null

    /** The first load, once the screen is built. */
    override fun onViewAttached() {
        super.onViewAttached()
        loadModes(false, false)
    }

    fun loadModes(forceRefresh: Boolean, pulled: Boolean) {
        val loaded = modes
        if (!forceRefresh && loaded != null) {
            modesLoaded(loaded)
            return
        }
        val activity = getView() as FiatWithdrawalModesActivity? ?: return
        if (!pulled) {
            activity.showProgressView(activity.findViewById<ViewGroup>(android.R.id.content), listOf(), false)
        }
        val request: ApiRequest = PrivateApiRequest(null)
        request.method = HttpMethod.GET
        request.url = MODES_URL
        request.execute(
            queryParams = linkedMapOf<String, Any?>("currency" to CURRENCY),
            onResponse = { json ->
                @Suppress("UNCHECKED_CAST")
                val list = GsonUtils.fromJsonList(json)
                if (list == null) {
                    val error = PopupState()
                    error.title = "API response not found"
                    modesFailed(error)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val parsed = list.mapNotNull { WithdrawMode.init(it as Map<String, Any?>?) }
                    modes = parsed
                    modesLoaded(parsed)
                }
            },
            onError = { error, _ -> modesFailed(error) }
        )
    }

    private fun modesLoaded(loaded: List<WithdrawMode>) {
        val activity = getView() as FiatWithdrawalModesActivity? ?: return
        activity.hideProgressView()
        activity.binding.swipeRefresh.isRefreshing = false
        // An empty mode list is shown as the empty state rather than as an empty picker.
        if (loaded.isEmpty()) {
            activity.showState(null)
            return
        }
        WithdrawMode.addOptionsInWithdrawMode(loaded)
        val adapter = activity.modesAdapter ?: FiatWithdrawalModesAdapter().also { activity.modesAdapter = it }
        adapter.activity = activity
        adapter.currency = ServiceLocator.getInstance().dynamicConfig.getCurrency(CURRENCY)
        adapter.modes = loaded
        // A mode the user already picked survives a refresh when it is still offered.
        val selected = adapter.selectedMode
        if (selected == null || loaded.none { it.mode == selected.mode }) {
            adapter.selectedMode = WithdrawMode.firstRecommendedInModes(loaded)
        }
        activity.withdrawMode = adapter.selectedMode
        if (activity.binding.modesList.adapter !== adapter) {
            activity.binding.modesList.layoutManager = LinearLayoutManager(activity)
            activity.binding.modesList.adapter = adapter
        }
        adapter.notifyDataSetChanged()
        activity.binding.stateView.visibility = View.GONE
        activity.binding.listContainer.visibility = View.VISIBLE
    }

    private fun modesFailed(error: PopupState) {
        val activity = getView() as FiatWithdrawalModesActivity? ?: return
        activity.hideProgressView()
        activity.binding.swipeRefresh.isRefreshing = false
        activity.showState(error)
    }

    companion object {
        const val CURRENCY = "inr"
        const val MODES_URL = "https://api.exchange.example/api/v3/withdraws/fiat/modes"
    }
}
