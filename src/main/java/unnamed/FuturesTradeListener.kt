package unnamed

import com.taldaria.wazirx.models.futures.FuturesOrder

/** Events of the futures trade terminal (order form and header), handled by the trade screen. */
interface FuturesTradeListener {
    fun onTpSlRequested()

    fun createOrder(order: FuturesOrder)

    fun createCrossMarginOrder()

    fun onContractTypeInfoClicked()

    fun onFundingInfoClicked()
}
