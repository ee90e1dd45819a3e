package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrder

/** The buttons of a futures order's sheet (OrderDetailsView): cancel the order, or close the sheet. */
interface FuturesOrderSheetListener : CloseListener {
    fun onCancelOrder(order: FuturesOrder)
}
