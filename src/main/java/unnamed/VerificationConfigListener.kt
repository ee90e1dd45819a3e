package unnamed

import com.taldaria.wazirx.models.AddressBookVerificationConfig

/** Told the address book verification configs fetched for one address (WalletRepository.fetchVerificationConfigs). */
interface VerificationConfigListener {
    fun setVerificationConfig(config: AddressBookVerificationConfig)
}
