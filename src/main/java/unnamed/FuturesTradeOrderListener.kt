package unnamed

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeAdapter
import kotlin.jvm.internal.Ref

/**
 * The order cards of the futures trade screen (FuturesTradeAdapter): the order's sheet, whose
 * cancel goes through FuturesOrderListener, and the linked TP/SL orders sheet. Nothing is shown
 * while the adapter has no attached fragment.
 */
class FuturesTradeOrderListener(@JvmField val adapter: FuturesTradeAdapter) : FuturesOrderCardListener {

    override fun showOrderSheet(order: FuturesOrder) {
        val fragment = adapter.fragment ?: return
        val context = fragment.context ?: return
        // The listener is built before the dialog exists and reaches it through this ref.
        val dialogRef = Ref.ObjectRef<AppDialog?>()
        val sheet = OrderDetailsView(context, order, FuturesOrderListener(fragment, dialogRef))
        dialogRef.element = show(sheet, context)
    }

    override fun showMessageSheet(message: String?) {
        val fragment = adapter.fragment ?: return
        val context = fragment.context ?: return
        val dialogRef = Ref.ObjectRef<AppDialog?>()
        val sheet = LinkedOrdersView(message, context, CloseListener { dialogRef.element?.dismiss() })
        dialogRef.element = show(sheet, context)
    }

    private fun show(view: android.view.View, context: android.content.Context): AppDialog {
        val builder = AppDialogBuilder(context, ServiceLocator.getInstance().themeResId)
        val params = builder.params as DialogParams
        params.dialogType = DialogType.BOTTOM_SHEET
        builder.setAnchorView(view)
        params.backgroundColor = CommonUtils2.getThemeColor(
            context.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.transparent), 0, 0
        )
        params.dialogBackgroundColor = CommonUtils2.getThemeColor(
            context.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.form_dialog_background), 0, 0
        )
        val dialog = builder.createDialog()
        dialog.show()
        return dialog
    }
}
