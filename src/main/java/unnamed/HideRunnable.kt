package unnamed

import android.view.View
import com.taldaria.wazirx.views.exchange.futures.TpSl.FuturesTpSlField

/**
 * Ends a take-profit / stop-loss field's temporary message ([kind] 0): the message fades out and
 * the price-margin note comes back.
 */
class HideRunnable(private val field: FuturesTpSlField, private val kind: Int) : Runnable {

    override fun run() {
        if (kind != 0) return
        if (field.pendingHideRunnable === this) {
            field.pendingHideRunnable = null
        }
        val views = field.views ?: return
        views.infoLabel.animate().alpha(0f).setDuration(300L).withEndAction {
            views.infoLabel.visibility = View.GONE
            views.priceMarginInfoLabel.alpha = 1f
            views.priceMarginInfoLabel.visibility = View.VISIBLE
        }.start()
    }
}
