/*
 * Serves a futures past-orders fragment as swipe-refresh listener, activity-result callback and
 * generic result callback, with mode choosing what a generic result does. A pulled refresh reloads
 * orders through the fragment's presenter with the true flag. A successful activity result looks
 * up the futures configuration for the returned exchange type, pushes it into the adapter and the
 * presenter, then reloads with the false flag. Generic results either open the passcode unlock
 * screen or trigger an authentication action.
 */
package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.AuthenticationResponse
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo

class ExchangeActionHandler(
    val fragment: FuturesPastOrdersFragment,
    val mode: Int
) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult>, ResultCallback {

    override fun onResult(result: Any?) {
        when (mode) {
            // Mode 2 opens the passcode unlock screen, every other mode asks for a login
            2 -> {
                (fragment.activity as? BaseActivity)?.openPasscodeUnlockScreen()
            }
            else -> {
                (fragment.presenter?.getView() as OpenOrdersView?)?.let {
                    // The source string is set before trigger so the action carries it when it
                    // runs.
                    val action: BaseAction<AuthenticationResponse> = AuthenticationAction(false)
                    action.source = "orders - exchange"
                    // The view must be a FuturesPastOrdersFragment, or this cast throws.
                    action.trigger((it as FuturesPastOrdersFragment).activity, null)
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing intent or extra gives null and skips the lookup, so the adapter and
            // presenter both get null exchange info.
            val exchange = result.data?.getStringExtra("extra_exchange_type")
            val exchangeInfo: FuturesExchangeInfo? = exchange?.let { name ->
                ServiceLocator.getInstance().exchangeConfig.getFuturesExchangeConfig(name)
            }
            fragment.adapter?.apply {
                this.exchangeInfo = exchangeInfo
                notifyDataSetChanged()
            }
            fragment.presenter?.apply {
                this.exchangeInfo = exchangeInfo
                // The adapter is updated first so its rows redraw before the reload fills them.
                loadOrders(false)
            }
        }
    }

    override fun onRefresh() {
        fragment.presenter?.loadOrders(true)
    }
}
