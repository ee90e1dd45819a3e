package unnamed

import android.app.Activity

/**
 * Wallet updates for the portfolio row: its values are read again, unless the row's screen is an
 * activity that is finishing or already destroyed.
 */
class PortfolioValuesListener(private val holder: PortfolioPnlViewHolder) : Function1<Any?, Unit> {
    override fun invoke(update: Any?) {
        val context = holder.itemView.context
        if (context !is Activity || !(context.isFinishing || context.isDestroyed)) {
            holder.updateValues()
        }
    }
}
