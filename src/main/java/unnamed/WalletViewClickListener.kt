package unnamed

import android.view.View

/**
 * Clicks of the wallet list view settings sheet: 0 is Done (closes the sheet of the owning
 * adapter), 1 picks the simple view, any other kind the detailed view.
 */
class WalletViewClickListener(private val view: WalletConfigView, private val kind: Int) : View.OnClickListener {
    override fun onClick(clicked: View?) {
        when (kind) {
            0 -> (view.listener as? WalletConfigOwner)?.target?.bottomSheetDialog?.dismiss()
            1 -> WalletConfigView.selectSimpleView(view)
            else -> WalletConfigView.selectDetailedView(view)
        }
    }
}
