package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.views.custom.WalletAddressView

/** Binding of list_item_wallet_address: the saved address card inside its row. */
class WalletAddressRowBinding(
    private val rootView: ConstraintLayout,
    @JvmField val walletAddressView: WalletAddressView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
