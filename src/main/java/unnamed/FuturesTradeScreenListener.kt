package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenWalletFundTransferAction
import com.taldaria.wazirx.models.action.UnlockAppAction
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeTerminal

/**
 * The futures trade screen's listener on its terminal: the buy/sell form's requests (TP/SL sheet,
 * placing an order, funding the margin wallet) and the header's contract type and funding info.
 */
class FuturesTradeScreenListener(private val fragment: FuturesTradeFragment) : FuturesTradeListener {

    private val terminal: FuturesTradeTerminal get() = fragment.binding.tradeTerminal as FuturesTradeTerminal

    override fun onTpSlRequested() {
        FuturesTpSlSheet(terminal.binding.buySellForm).show()
    }

    /** Sends the order through the form, which shows its buttons as loading until it completes. */
    override fun createOrder(order: FuturesOrder) {
        val form = terminal.binding.buySellForm
        form.beforeSubmit(form.context)
        FuturesTradeBuySellForm.placeOrder(form, order)
    }

    /** The balance of a market margined in another currency: move that currency from spot to futures. */
    override fun createCrossMarginOrder() {
        val context = fragment.context ?: return
        val config = terminal.binding.buySellForm.exchange?.config ?: return
        if (!ServiceLocator.getInstance().isAccessAllowed()) {
            UnlockAppAction().trigger(context, null)
            return
        }
        OpenWalletFundTransferAction(Wallet.WalletType.SPOT, Wallet.WalletType.FUTURES, config.marginCurrency).trigger(context, null)
    }

    override fun onContractTypeInfoClicked() {
        showInfo(terminal.binding.futuresContractTypeLabel.text, R.string.futures_contract_type_info_message)
    }

    override fun onFundingInfoClicked() {
        showInfo(terminal.binding.futuresFundingLabel.text, R.string.futures_funding_info_message)
    }

    private fun showInfo(title: CharSequence?, messageRes: Int) {
        val context = fragment.context ?: return
        val builder = AppDialogBuilder(context, ServiceLocator.getInstance().dialogThemeResId)
        builder.type(DialogType.BOTTOM_SHEET)
        builder.title(title)
        builder.message(context.getString(messageRes))
        builder.addButton(
            context.getString(R.string.done),
            AppDialog.DialogButtonStyle.POSITIVE,
            AppDialog.DialogGravity.JUSTIFIED
        ) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }
}
