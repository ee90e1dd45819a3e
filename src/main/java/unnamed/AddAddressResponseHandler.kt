package unnamed

import com.taldaria.wazirx.models.TwoFARequest
import com.taldaria.wazirx.views.wallet.addressbook.AddWalletAddressActivity

/**
 * Both outcomes of the address book create-init call (AddressActionListener). A body is the
 * server's answer: its "2fa" request is pointed at the create-verify address and the 2FA screen
 * opens with it (the result comes back to AddWalletAddressActivity.twoFACompleted). An ApiError
 * (HTTP status or network failure) is shown on the screen.
 */
class AddAddressResponseHandler(private val presenter: Presenter) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val activity = presenter.getView() as AddWalletAddressActivity? ?: return
        activity.hideProgressView()
        if (result is ApiError) {
            activity.showWebServiceError(result)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val map = (result as String?)?.let { GsonUtils.fromJsonMap(it) } as Map<String, Any>?
        if (map == null) {
            val error = ApiError()
            error.title = "API response not found"
            activity.showWebServiceError(error)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val twoFA = TwoFARequest.init(map["2fa"] as Map<String, Any>?)
        if (twoFA == null) {
            // No 2FA step asked for: the address is already created.
            activity.twoFACompleted(true, result)
            return
        }
        twoFA.requestUrl = VERIFY_URL
        activity.open2FAScreen(twoFA)
    }

    companion object {
        const val VERIFY_URL = "https://api.exchange.example/api/v3/crypto_withdraw_address_books/create/verify"
    }
}
