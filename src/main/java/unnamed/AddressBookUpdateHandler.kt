package unnamed

import com.taldaria.wazirx.models.TwoFARequest
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationStepsActivity

/**
 * Both outcomes of the address book update-init call (StepsClickHandler: the destination of an
 * address book entry). A body is the server's answer: its "2fa" request is pointed at the
 * update-verify address and the 2FA screen opens with it (the result comes back to
 * AddressVerificationStepsActivity.twoFACompleted). An ApiError (HTTP status or network failure)
 * is shown on the screen.
 */
class AddressBookUpdateHandler(private val presenter: Presenter) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val activity = presenter.getView() as AddressVerificationStepsActivity? ?: return
        activity.hideProgressView()
        if (result is ApiError) {
            activity.showWebServiceError(result)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val map = (result as String?)?.let { JsonUtils2.fromJsonMap(it) } as Map<String, Any>?
        if (map == null) {
            val error = ApiError()
            error.title = "API response not found"
            activity.showWebServiceError(error)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val twoFA = TwoFARequest.init(map["2fa"] as Map<String, Any>?)
        if (twoFA == null) {
            // No 2FA step asked for: the entry is already updated.
            activity.twoFACompleted(true, result)
            return
        }
        twoFA.requestUrl = VERIFY_URL
        activity.open2FAScreen(twoFA)
    }

    companion object {
        const val VERIFY_URL = "https://api.exchange.example/api/v3/crypto_withdraw_address_books/update/verify"
    }
}
