package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrder

/**
 * What a futures order card (FuturesOrderViewHolder) asks of its screen: the order's sheet (its
 * details, with cancel) and the sheet of its linked TP/SL orders (message = the order's linkId).
 */
interface FuturesOrderCardListener {
    fun showOrderSheet(order: FuturesOrder)

    fun showMessageSheet(message: String?)
}
