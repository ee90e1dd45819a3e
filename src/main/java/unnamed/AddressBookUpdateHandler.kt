package unnamed

import com.taldaria.wazirx.models.TwoFARequest
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationStepsActivity

/**
 * Both outcomes of the address book update-init call (StepsClickHandler, the address's destination): the
 * 2FA step it asks for opens with the update-verify address (the result comes back to
 * AddressVerificationStepsActivity.twoFACompleted); an ApiError is shown on the screen.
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
        val map = (result as String?)?.let { GsonUtils.fromJsonMap(it) } as Map<String, Any>?
        @Suppress("UNCHECKED_CAST")
        val twoFA = TwoFARequest.init(map?.get("2fa") as Map<String, Any>?)
        if (twoFA == null) {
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
