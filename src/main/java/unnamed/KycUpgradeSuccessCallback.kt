package unnamed

import com.taldaria.wazirx.webservices.models.KycUpgradeResponse

/** Success callback of the KYC upgrade request: the server's message is shown. */
class KycUpgradeSuccessCallback(private val screen: BaseActivity) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val response = arg as KycUpgradeResponse
        screen.showSuccessMessage(response.message, null)
        return null
    }
}
