package unnamed

import com.taldaria.wazirx.managers.storage.AppStorageHelper

/**
 * How the futures trade screen lists the user's open orders and positions: whether each list is
 * filtered to the shown market (saved by the list headers), and the row style of positions there.
 */
object FuturesSettings {
    @JvmStatic
    fun isOrdersMarketFilterApplied(): Boolean = AppStorageHelper.getOrdersMarketFilterEnabled()

    @JvmStatic
    fun isPositionsMarketFilterApplied(): Boolean = AppStorageHelper.getPositionsMarketFilterEnabled()

    /** Positions under the trade form use the compact row; the full row belongs to the activity screen. */
    @JvmStatic
    fun isCompactMode(): Boolean = true

    /** Positions under the trade form keep their close and TP/SL actions. */
    @JvmStatic
    fun isShowActions(): Boolean = true
}
