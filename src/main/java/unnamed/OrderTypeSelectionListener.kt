package unnamed

import android.view.View
import android.widget.AdapterView
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm

/**
 * The order type picker of a spot order form: the picked type becomes the form's order type.
 * Built either for the trade screen's form (with the types it offers) or for the buy/sell sheet.
 */
class OrderTypeSelectionListener private constructor(
    private val types: List<Order.OrderType>?,
    private val tradeForm: TradeBuySellForm?,
    private val sheetForm: BuyNSellForm?
) : AdapterView.OnItemSelectedListener {

    constructor(types: List<Order.OrderType>, form: TradeBuySellForm) : this(types, form, null)

    constructor(form: BuyNSellForm) : this(null, null, form)

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (tradeForm != null) {
            tradeForm.setOrderType(types?.getOrNull(position) ?: return)
            return
        }
        val form = sheetForm ?: return
        val type = form.orderTypes.getOrNull(position) ?: return
        if (form.order.orderType != type) {
            form.order.orderType = type
            form.updateOrderTypeUi(true)
        }
    }

    /** Nothing picked keeps the current type. */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
