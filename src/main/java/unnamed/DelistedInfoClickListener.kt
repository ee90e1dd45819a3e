package unnamed

import com.taldaria.wazirx.models.action.OpenWalletAction

import com.taldaria.wazirx.models.Wallet

import android.content.Context
import android.view.View
import com.taldaria.wazirx.R

/**
 * Tap on the delisted tokens banner of the portfolio card: an alert-style tooltip explaining the
 * delisted tokens opens at the banner (kept on the holder while shown).
 */
class DelistedInfoClickListener(
    private val target: PortfolioPnlViewHolder,
    private val payload: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = target
        val context = payload
        // The popup's OK button closes the dialog.
        val action = { adapter.spotSubscription?.dismiss(); Unit }
        // Opens the picked wallet once the current subscription sheet is dismissed.
        val secondaryAction = { wallet: Any? ->
            adapter.spotSubscription?.dismiss()
            OpenWalletAction((wallet as Wallet).currencyConfig.currencyType).trigger(context, null)
        }
        val wrappedAction = DelistedTokensPopup(context, action, { wallet: Wallet -> secondaryAction(wallet) })
        val builder = AppDialogBuilder(context, ServiceLocator.getInstance().themeResId)
        val type = DialogType.ALERT
        builder.params.dialogType = type
        builder.setAnchorView(wrappedAction)
        // The next settings take 16 and 20 dp as whole pixels; at density 2.0 they become
        // 32 and 40.
        val color = ColorUtils.getThemeColor(context.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.transparent), 0, 0)
        builder.params.textColor = color
        builder.params.autoDismiss = true
        builder.params.dimAmount = (16.0f * context.resources.displayMetrics.density).toInt().toFloat()
        builder.params.gravity = (20.0f * context.resources.displayMetrics.density).toInt()
        val dialog = builder.createDialog()
        // The dialog is stored on the holder before it is shown.
        adapter.spotSubscription = dialog
        dialog.show()
    }
}
