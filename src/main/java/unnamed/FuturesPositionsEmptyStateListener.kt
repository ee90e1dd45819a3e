package unnamed

import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.AuthenticationResponse
import com.taldaria.wazirx.models.action.BaseAction

/**
 * The futures open positions screen's empty state button: logs in (kind 2) or unlocks the app
 * (kind 3).
 */
class FuturesPositionsEmptyStateListener(
    @JvmField val fragment: FuturesOpenPositionsFragment,
    @JvmField val kind: Int
) : ResultCallback {

    override fun onResult(result: Any?) {
        when (kind) {
            3 -> (fragment.activity as? BaseActivity)?.openPasscodeUnlockScreen()
            else -> {
                val action: BaseAction<AuthenticationResponse> = AuthenticationAction(false)
                action.source = "positions - exchange"
                action.trigger(fragment.activity, null)
            }
        }
    }
}
