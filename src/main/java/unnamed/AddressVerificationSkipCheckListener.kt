package unnamed

import android.widget.CompoundButton
import com.taldaria.wazirx.managers.storage.AppStorageHelper

/**
 * "Don't show again" box of the address verification intro: stores the choice that
 * AddressVerificationCallbacks reads before opening the intro.
 */
class AddressVerificationSkipCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppStorageHelper.setAddressVerificationPopupSkip(isChecked)
    }
}
