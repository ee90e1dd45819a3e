package unnamed

import com.taldaria.wazirx.managers.storage.AppStorageHelper

/**
 * How the futures trade screen lists the user's open orders and positions: whether each list is
 * filtered to the shown market (saved by the list headers), and how position rows show amount and PnL.
 */
object FuturesSettings {
    @JvmStatic
    fun isOrdersMarketFilterApplied(): Boolean = AppStorageHelper.getOrdersMarketFilterEnabled()

    @JvmStatic
    fun isPositionsMarketFilterApplied(): Boolean = AppStorageHelper.getPositionsMarketFilterEnabled()

    /**
     * The user's stored choice for position rows (the "display amount" setting); the trade screen's
     * receiver re-reads the same setting when it changes.
     */
    @JvmStatic
    fun isCompactMode(): Boolean = AppPreferenceStore.getPositionsDisplayAmount()

    /** The user's stored PnL-quote choice for position rows, read the same way as on change. */
    @JvmStatic
    fun isShowActions(): Boolean = AppPreferenceStore.getPositionsPnlQuote()
}
