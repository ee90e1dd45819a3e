package unnamed

import android.view.View

/** The blank spacer row between the sections of the wallet lists; it shows no item data. */
class SpacerViewHolder(view: View, listener: WalletStatusListener?) : FundsRefreshViewHolder(view, listener) {
    override fun bind(layoutConfig: LayoutConfig?) {
        // A spacer has nothing to bind: its height comes from its layout.
    }
}
