package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.AuthenticationResponse
import com.taldaria.wazirx.models.action.BaseAction

/**
 * The futures open orders screen's listeners: 1 pull to refresh, 2 the market filter's result,
 * 3 the empty state's unlock button, 4 its log-in button.
 */
class ExchangeInfoCallback(
    @JvmField val fragment: FuturesOpenOrdersFragment,
    @JvmField val kind: Int
) : SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult>, ResultCallback {

    override fun onRefresh() {
        fragment.presenter?.fetchExchangeInfo(true)
    }

    override fun onActivityResult(result: ActivityResult) {
        // Any other result leaves the market and the orders unchanged.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        // A missing extra clears the market filter, so orders of every market are loaded.
        val exchangeInfo = result.data?.getStringExtra("extra_exchange_type")?.let { name ->
            ServiceLocator.getInstance().exchangeConfig.getFuturesExchangeConfig(name)
        }
        fragment.presenter?.let { presenter ->
            presenter.exchangeInfo = exchangeInfo
            presenter.fetchExchangeInfo(false)
        }
    }

    override fun onResult(result: Any?) {
        when (kind) {
            3 -> (fragment.activity as? BaseActivity)?.openPasscodeUnlockScreen()
            else -> {
                val action: BaseAction<AuthenticationResponse> = AuthenticationAction(false)
                action.source = "orders - exchange"
                action.trigger(fragment.activity, null)
            }
        }
    }
}
