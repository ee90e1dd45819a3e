package unnamed

import android.content.DialogInterface

/**
 * The cancel buttons of the futures open-orders "cancel all" dialog: kind 0 cancels the open
 * orders of the screen's market, kind 1 all open orders. The list reloads when the request
 * succeeds; a failure is shown.
 */
class CancelOrdersListener(
    @JvmField val fragment: FuturesOpenOrdersFragment,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val symbol = if (kind == 0) fragment.exchange?.exchangeCode else null
        FuturesOrderService().cancelOpenOrders(
            symbol,
            { _ -> fragment.presenter?.fetchExchangeInfo(false) },
            { error, silent -> if (!silent) (fragment.activity as? BaseActivity)?.showWebServiceError(error) }
        )
        dialog?.dismiss()
    }
}
