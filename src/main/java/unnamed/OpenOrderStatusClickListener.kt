package unnamed

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order

/**
 * The status label of an open spot order row: offers cancel, cancel-and-modify and close while
 * the order is IDLE or WAIT.
 */
class OpenOrderStatusClickListener(private val model: Order, private val holder: WalletItemViewHolder2) : View.OnClickListener {

    override fun onClick(view: View?) {
                val state = model.state
                // Cancel choices are offered only while the order is IDLE or WAIT; a click in any
                // other state does nothing.
                if (state == Order.OrderState.IDLE || state == Order.OrderState.WAIT) {
                    val orderAdapter = holder.itemActionsHolder
                    // Spot trade
                    val fragment = orderAdapter.fragment ?: return
                    val context = fragment.context ?: return
                    val confirmDialog = AppDialogBuilder(context, ServiceLocator.getInstance().themeResId)
                    confirmDialog.setTitleRes(R.string.bns_message_order_cancel_confirmation)
                    val params = confirmDialog.params as DialogParams
                    params.messageGravity = Gravity.START
                    params.messageColor = BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary)
                    params.backgroundColor = BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_primary)
                    params.outerMargin = fragment.resources.getDimension(R.dimen.alert_outer_margin).toInt()
                    // 16 dp to pixels, truncated to a whole number; density 1.33 gives 21.28, kept
                    // as 21.0f.
                    params.cornerRadius = (16.0f * context.resources.displayMetrics.density).toInt().toFloat()
                    // Both cancel buttons share the danger colours and differ only in label and
                    // whether the order is then reopened in the form (cancel and modify).
                    confirmDialog.addButton(CommonUtils2.toUpperCaseDefault(fragment.getString(R.string.cancel_open_order)),
                        BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_onPrimary),
                        BackgroundStyler.resolveThemeColor(context, R.attr.danger_bg_primary),
                        AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED,
                        DialogInterface.OnClickListener { dialog, _ -> fragment.cancelOrder(model, false); dialog.dismiss() })
                    confirmDialog.addButton(CommonUtils2.toUpperCaseDefault(fragment.getString(R.string.cancel_modify_open_order)),
                        BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_onPrimary),
                        BackgroundStyler.resolveThemeColor(context, R.attr.danger_bg_primary),
                        AppDialog.DialogButtonStyle.NEGATIVE, AppDialog.DialogGravity.JUSTIFIED,
                        DialogInterface.OnClickListener { dialog, _ -> fragment.cancelOrder(model, true); dialog.dismiss() })
                    confirmDialog.addButton(CommonUtils2.toUpperCaseDefault(fragment.getString(R.string.close)),
                        BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary),
                        BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary),
                        AppDialog.DialogButtonStyle.DEFAULT, AppDialog.DialogGravity.JUSTIFIED, DismissDialogListener(28))
                    confirmDialog.createDialog().show()
                }
    }
}
