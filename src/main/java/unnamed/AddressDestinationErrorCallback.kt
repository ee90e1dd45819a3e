package unnamed

import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationDestinationActivity

/**
 * A failed load of the wallet providers on the address destination screen: only the error's
 * title is shown, as a validation error, and only when the flag is false.
 */
class AddressDestinationErrorCallback(
    private val activity: AddressVerificationDestinationActivity
) : (Any?, Any?) -> Unit {

    override fun invoke(arg1: Any?, arg2: Any?) {
        val error = arg1 as PopupState
        val confirmed = arg2 as Boolean
        if (!confirmed) {
            activity.showValidationError(error.title)
        }
    }
}
