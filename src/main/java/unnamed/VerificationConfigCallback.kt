package unnamed

import com.taldaria.wazirx.models.AddressBookVerificationConfig

/** The success half of WalletRepository.fetchVerificationConfigs: the first fetched config goes to the listener. */
class VerificationConfigCallback(
    private val repository: WalletRepository,
    private val listener: VerificationConfigListener
) : (Any?) -> Any? {

    override fun invoke(configs: Any?): Any? {
        val config = (configs as? List<*>)?.firstOrNull() as? AddressBookVerificationConfig
        if (config != null) {
            listener.setVerificationConfig(config)
        }
        return Unit
    }
}
