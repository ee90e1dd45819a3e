package unnamed

import android.view.ViewGroup
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.form.FiatWithdrawalFormActivity

/**
 * Presenter of the INR withdrawal form. Once the form is shown it loads the INR wallet (its balance
 * above the form: FiatWithdrawalCallback mode 0) and the user's payment options (mode 1 keeps them
 * and picks the default verified one for the withdrawal mode). A failed options load takes the
 * progress away and shows the error.
 */
class FiatWithdrawalFormPresenter : BasePresenter() {

    override fun onViewAttached() {
        super.onViewAttached()
        loadWallet(false)
        loadPaymentOptions()
    }

    fun loadWallet(forceRefresh: Boolean) {
        ServiceLocator.getInstance().walletManager()
            .loadWalletPrice(forceRefresh, CURRENCY) { FiatWithdrawalCallback(this, 0).invoke(it) }
    }

    fun loadPaymentOptions() {
        val activity = getView() as FiatWithdrawalFormActivity? ?: return
        activity.showProgressView(activity.binding.rootLayout as ViewGroup, listOf(), false)
        InrPaymentOptionsRequest().execute(
            onResponse = { json -> FiatWithdrawalCallback(this, 1).invoke(InrPaymentOptionsRequest.parse(json)) },
            onError = { state, _ ->
                val view = getView() as FiatWithdrawalFormActivity?
                view?.hideProgressView()
                view?.showWebServiceError(state)
            }
        )
    }

    companion object {
        const val CURRENCY = "inr"
    }
}
