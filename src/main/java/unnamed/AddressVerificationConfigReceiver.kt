package unnamed

import com.taldaria.wazirx.models.AddressBookVerificationConfig
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationConsentActivity

/** Keeps the fetched verification config on the address verification consent screen. */
class AddressVerificationConfigReceiver(private val activity: AddressVerificationConsentActivity) : VerificationConfigListener {

    override fun setVerificationConfig(config: AddressBookVerificationConfig) {
        activity.verificationConfig = config
    }
}
