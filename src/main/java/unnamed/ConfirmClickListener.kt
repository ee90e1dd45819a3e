package unnamed

import android.view.View

/**
 * Clicks on the futures order confirmation sheet: [kind] 0 the close button (back), 1 the fee
 * label (opens the fee details). Both are reported to the sheet's listener, if any.
 */
class ConfirmClickListener(
    private val view: FuturesOrderConfirmationView,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> view.listener?.backClicked()
            else -> view.listener?.feeClicked()
        }
    }
}
