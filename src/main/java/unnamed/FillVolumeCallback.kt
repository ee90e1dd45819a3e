package unnamed

import com.taldaria.wazirx.models.SpotExchangeInfo
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm

/**
 * Receives the quote wallet for a quick fill of the spot order form: the volume becomes
 * [percentage] of that balance at the current price. [kind] is the caller's tag (1).
 */
class FillVolumeCallback(
    private val form: BuyNSellForm,
    private val percentage: Float,
    private val info: SpotExchangeInfo,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        BuyNSellForm.fillVolumeFromQuoteBalance(form, percentage, info, result as Wallet?)
    }
}
