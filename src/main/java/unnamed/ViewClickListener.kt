package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.taldaria.wazirx.views.wallet.crypto.deposit.DepositActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalBonusConfirmView
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.qr.ScanQRActivity

/**
 * Click handler told apart by its [target] and [kind]:
 * a field's views (FieldViews / FieldBinding): 0 focuses the value and opens the keyboard, 1 opens
 * the currency picker; the QR scanner: 0 back, 1 torch; the withdrawal bonus warning: 0 the check
 * box, 1 withdraw, 2 cancel; the deposit screen: 4 back.
 */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (val t = target) {
            is FieldViews -> if (kind == 0) focus(t.fieldValue) else t.currencyLabel.performClick()
            is FieldBinding -> if (kind == 0) focus(t.fieldValue) else (t.currencySpinner ?: t.fieldCurrencyDropdown).performClick()
            is ScanQRActivity -> if (kind == 0) t.backClicked() else t.flashToggleClicked()
            is WithdrawalBonusConfirmView -> when (kind) {
                0 -> t.checkBoxClicked()
                1 -> t.withdrawClicked()
                else -> t.cancelClicked()
            }
            is DepositActivity -> t.backClicked()
        }
    }

    private fun focus(input: EditText) {
        input.requestFocus()
        val keyboard = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }
}
