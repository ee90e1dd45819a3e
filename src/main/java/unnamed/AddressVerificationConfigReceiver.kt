package unnamed

import com.taldaria.wazirx.models.AddressBookVerificationConfig
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationConsentActivity
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationStepsActivity

/** Keeps the fetched verification config on the address verification screen that asked for it (consent or steps). */
class AddressVerificationConfigReceiver(private val activity: BaseActivity) : VerificationConfigListener {

    override fun setVerificationConfig(config: AddressBookVerificationConfig) {
        when (activity) {
            is AddressVerificationConsentActivity -> activity.verificationConfig = config
            is AddressVerificationStepsActivity -> activity.verificationConfig = config
        }
    }
}
