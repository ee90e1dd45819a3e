package unnamed

import com.taldaria.wazirx.models.futures.FuturesAddMarginResponse
import com.taldaria.wazirx.models.futures.FuturesReduceMarginResponse

/**
 * Success of the adjust margin sheet's request ([kind] 1 add, 0 reduce): the sheet closes and the
 * server's message, when there is one, is shown as a success notification.
 */
class MarginSuccessCallback(@JvmField val marginView: AdjustMarginView, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val message = when (kind) {
            1 -> (response as FuturesAddMarginResponse?)?.message
            else -> (response as FuturesReduceMarginResponse?)?.message
        }
        val activity = marginView.context as? BaseActivity
        marginView.onCloseClicked()
        if (message != null) {
            activity?.showMessage(NotificationType.SUCCESS, message)
        }
    }
}
