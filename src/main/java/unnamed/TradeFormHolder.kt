package unnamed

import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm

/**
 * The buy/sell form's listener on its stop-limit form. While the user drags a slider the trade
 * screen's pull-to-refresh is switched off ([setEnabled] false) and back on afterwards.
 */
class TradeFormHolder(@JvmField val form: TradeBuySellForm) : TradeFormBinding {
    fun setEnabled(enabled: Boolean) {
        TradeBuySellFormListener(form).updateRefreshEnabled(!enabled)
    }
}
