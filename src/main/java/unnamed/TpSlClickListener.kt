package unnamed

import android.view.View
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTpSlFormView

/**
 * Taps on the TP/SL view, told apart by [kind]: 0 the empty field, 1 the info icon, 2 the filled
 * field, 3 delete. Each is passed to the view's listener, if any.
 */
class TpSlClickListener(private val view: FuturesTpSlFormView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener = view.listener ?: return
        when (kind) {
            0 -> listener.onReady()
            1 -> listener.onError()
            2 -> listener.onComplete()
            else -> listener.onCancel()
        }
    }
}
