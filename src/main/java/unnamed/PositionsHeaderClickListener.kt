package unnamed

import android.view.View

/**
 * The futures open positions header's buttons: kind 0 the total unrealised PnL info accessory, any
 * other kind the symbol filter. Nothing happens when the header has no handler.
 */
class PositionsHeaderClickListener(
    @JvmField val holder: ThemedViewHolder,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val handler = holder.pnlBinding ?: return
        when (kind) {
            0 -> handler.onPnlInfoClicked()
            else -> handler.onSymbolFilterClicked()
        }
    }
}
