package unnamed

import android.widget.CompoundButton
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.wallet.addressbook.AddWalletAddressActivity

/**
 * Universal-address checkbox of the add-address screen: while checked and a network is picked, the
 * save button names the network; otherwise it names the currency again.
 */
class UniversalAddressCheckListener(private val activity: AddWalletAddressActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val network = activity.selectedNetwork
        val saveButton = activity.binding.saveButton
        if (isChecked && network != null) {
            ThemeStyler.applyBackgroundColor(saveButton, R.attr.buy)
            saveButton.text = String.format(activity.getString(R.string.save_address), network.shortName)
        } else {
            ThemeStyler.applyBackgroundColor(saveButton, R.attr.brand_alt_bg_primary)
            saveButton.text = String.format(activity.getString(R.string.save_address), activity.currency)
        }
    }
}
