package unnamed

import android.view.ViewGroup
import com.taldaria.wazirx.models.InrPaymentOption
import com.taldaria.wazirx.models.InrWithdrawTransaction
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.confirm.ConfirmFiatWithdrawalActivity
import com.taldaria.wazirx.webservices.models.LoginResponse

/**
 * Presenter of the INR withdrawal confirmation: posts the checked transaction (amount, remarks, the
 * mode and the bank payment option) to the fiat withdraw init call. The answer asks for 2FA: its
 * request is pointed at the fiat verify address and the 2FA screen opens with it (the result comes
 * back to ConfirmFiatWithdrawalActivity.twoFACompleted). A failure hides the progress and is shown.
 */
class ConfirmFiatWithdrawalPresenter : BasePresenter() {

    fun initiateWithdrawal(transaction: InrWithdrawTransaction?, paymentOption: InrPaymentOption?) {
        val activity = getView() as ConfirmFiatWithdrawalActivity? ?: return
        if (transaction == null || paymentOption == null) return
        activity.showProgressView(activity.findViewById<ViewGroup>(android.R.id.content), listOf(), false)
        val request: ApiRequest = PrivateApiRequest(null)
        request.method = HttpMethod.POST_FORM_URL_ENCODED
        request.url = INIT_URL
        // LinkedHashMap keeps the form fields in this order; remarks and mode are left out when null.
        val form = LinkedHashMap<String, Any?>()
        form["currency"] = transaction.currency
        form["amount"] = transaction.amount?.toPlainString()
        form["paymentOptionId"] = paymentOption.id
        transaction.mode?.let { form["mode"] = it }
        transaction.remarks?.let { form["remarks"] = it }
        request.execute(
            formParams = form,
            onResponse = { json ->
                @Suppress("UNCHECKED_CAST")
                val response = LoginResponse.fromMap(GsonUtils.fromJsonMap(json) as Map<String, Any>?)
                if (response != null) withdrawalInitiated(response) else withdrawalFailed(PopupState())
            },
            onError = { error, _ -> withdrawalFailed(error) }
        )
    }

    /** The init answer: its 2FA request goes to the 2FA screen with the fiat verify address. */
    private fun withdrawalInitiated(response: LoginResponse) {
        (attachedView() as ConfirmFiatWithdrawalActivity?)?.hideProgressView()
        val twoFA = response.twoFA ?: return
        // The verification address is set on the 2FA object before it is handed to the screen.
        twoFA.requestUrl = VERIFY_URL
        (attachedView() as ConfirmFiatWithdrawalActivity?)?.open2FAScreen(twoFA)
    }

    private fun withdrawalFailed(error: PopupState) {
        val activity = getView() as ConfirmFiatWithdrawalActivity? ?: return
        activity.hideProgressView()
        activity.showWebServiceError(error)
    }

    companion object {
        const val INIT_URL = "https://api.example/api/v3/withdraws/fiat/init"
        const val VERIFY_URL = "https://api.example/api/v3/withdraws/fiat/verify-2fa"
    }
}
