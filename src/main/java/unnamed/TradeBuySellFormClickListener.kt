/*
 * Handles clicks on a TradeBuySellForm, with the fixed action code choosing the behavior. Code 0
 * starts authentication, 1 and 2 select the buy or sell side, and 3 forwards the click to the
 * form's action button. Any other code opens an info dialog for the selected order type through
 * the terminal of the form's listener.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellForm

class TradeBuySellFormClickListener(
    val tradeForm: TradeBuySellForm,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Authentication is triggered with the form's context and a null second argument.
                AuthenticationAction(false).trigger(tradeForm.context, null)
            }
            1 -> {
                TradeBuySellForm.selectBuySide(tradeForm, view)
            }
            2 -> {
                TradeBuySellForm.selectSellSide(tradeForm, view)
            }
            3 -> {
                // Runs whatever click listener the action button itself has, then calls afterClick
                // on the clicked view.
                tradeForm.binding.actionButton.performClick()
                view.afterClick()
            }
            else -> {
                // No dialog is shown when the order, its type, its info or the form's listener is
                // null.
                val info = tradeForm.order?.orderType?.info()
                if (info != null) {
                    val formListener = tradeForm.listener
                    if (formListener != null) {
                        // Info dialog for the selected order type
                        val terminal = (formListener as TradeTerminalFormListener).terminal
                        val dialogBuilder = InfoDialogBuilder(terminal.context)
                        val params = dialogBuilder.params as InfoDialogParams
                        params.title = info.title
                        params.message = info.message
                        params.backgroundColor = resolveThemeColor(terminal.context, R.attr.main_bg_primary)
                        params.titleColor = resolveThemeColor(terminal.context, R.attr.main_text_primary)
                        params.messageColor = resolveThemeColor(terminal.context, R.attr.main_text_secondary)
                        val actionTitle = info.action?.title
                        // The button shows the info action's title, or the "ok" string when there
                        // is none; both go through formatButtonTitle, and a null context gives a
                        // null title.
                        val buttonTitle = if (actionTitle != null) {
                            formatButtonTitle(actionTitle)
                        } else {
                            terminal.context?.getString(R.string.ok)?.let { formatButtonTitle(it) }
                        }
                        dialogBuilder.addButton(
                            buttonTitle,
                            resolveThemeColor(terminal.context, R.attr.main_text_primary),
                            resolveThemeColor(terminal.context, R.attr.main_bg_tertiary),
                            AppDialog.DialogButtonStyle.DEFAULT,
                            AppDialog.DialogGravity.JUSTIFIED,
                            OrderTypeInfoActionListener(info, terminal)
                        )
                        dialogBuilder.build().show()
                    }
                }
                // afterClick runs whether or not a dialog was shown.
                view.afterClick()
            }
        }
    }
}
