/*
 * Handles order-sheet actions: cancelling sends the order id and exchange to FuturesOrderService
 * with result and error callbacks bound to the fragment, then dismisses the dialog held in the
 * shared reference.
 */
package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment
import kotlin.jvm.internal.Ref

class FuturesOrderListener(
    val viewModel: FuturesTradeFragment,
    val dialogRef: Ref.ObjectRef<AppDialog?>
) : FuturesOrderSheetListener {
    override fun onCancelOrder(order: FuturesOrder) {
        FuturesOrderService().cancelOrder(
            order.id,
            order.exchangeConfig.exchange,
            TradeResultCallback(viewModel, 2),
            TradeErrorCallback(viewModel, 1)
        )

        // Dismissal happens right after the request is sent, without waiting for its outcome.
        dialogRef.element?.dismiss()
    }
    /**
     * A null dialog makes this a no-op returning Unit.
     */
    override fun closeClicked() = dialogRef.element?.dismiss() ?: Unit
}
