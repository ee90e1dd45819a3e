package unnamed

import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormLimit
import kotlin.jvm.internal.Ref

/**
 * The futures limit form's order confirmation sheet: a confirmed order goes up through the form's
 * owner (the buy/sell form) to the terminal, which places it; the fee link opens the fee page in
 * the app; back, and a confirmed order, close the sheet held in [sheet].
 */
class ConfirmationCallback(
    private val limit: FuturesTradeBuySellFormLimit,
    private val sheet: Ref.ObjectRef<AppDialog>
) : OnOrderConfirmedListener {

    override fun actionConfirmed(order: FuturesOrder) {
        sheet.element?.dismiss()
        val owner = (limit.listener as? FuturesFormOwner)?.target
        (owner?.listener as? FuturesTradeListenerImpl)?.createOrder(order)
    }

    override fun feeClicked() {
        val context = limit.context ?: return
        OpenLinkAction(AppUrlHelper.appendRedirectQuery("https://exchange.example/fees"), OpenLinkAction.OpenLinkTarget.IN_APP, null)
            .trigger(context, null)
    }

    override fun backClicked() {
        sheet.element?.dismiss()
    }
}
