package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrder
import kotlin.jvm.internal.Ref

/**
 * The order sheet's buttons on the futures open-orders screen: cancel sends the cancel request
 * (the list reloads when it succeeds, a failure is shown) and closes the sheet; close closes it.
 */
class OrderSheetListener(
    @JvmField val fragment: FuturesOpenOrdersFragment,
    @JvmField val order: FuturesOrder,
    @JvmField val dialogRef: Ref.ObjectRef<AppDialog?>
) : FuturesOrderSheetListener {
    override fun onCancelOrder(order: FuturesOrder) {
        FuturesOrderService().cancelOrder(
            order.id,
            order.exchangeConfig.exchange,
            { _ -> fragment.presenter?.fetchExchangeInfo(false) },
            { error, silent -> if (!silent) (fragment.activity as? BaseActivity)?.showWebServiceError(error) }
        )
        dialogRef.element?.dismiss()
    }

    override fun closeClicked() {
        dialogRef.element?.dismiss()
    }
}
