package unnamed

import android.widget.CompoundButton
import com.taldaria.wazirx.managers.storage.AppStorageHelper

/**
 * The "don't ask again" box of an order confirmation; [kind]: 0 spot orders, 1 futures orders.
 * Its state is stored as the user's choice to skip that confirmation.
 */
class CheckChangeListener(private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (kind == 1) {
            AppStorageHelper.setSkipFuturesBuySellConfirm(isChecked)
        } else {
            AppStorageHelper.setSkipBuySellConfirm(isChecked)
        }
    }
}
