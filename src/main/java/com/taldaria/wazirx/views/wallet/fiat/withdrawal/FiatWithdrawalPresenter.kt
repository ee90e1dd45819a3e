package com.taldaria.wazirx.views.wallet.fiat.withdrawal

import android.os.Handler
import android.os.Looper
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Currency
import com.taldaria.wazirx.models.Withdrawal
import unnamed.AmountFormatter
import unnamed.AppContextProvider
import unnamed.AppUrlHelper
import unnamed.JsonApiRequest
import unnamed.WebPresenter
import unnamed.WithdrawalsResponseHandler

/**
 * Presenter of the INR withdrawal web screen (FiatWithdrawalActivity). Once the screen is attached it
 * notes the user's latest INR withdrawal and has the exchange's INR withdrawal page loaded (the page
 * FiatWithdrawalWebViewActivity opens). When the page hands the user back to the app (its redirect to
 * exchange://), it asks the server for the INR withdrawals again: a newer one than the one noted has
 * been made, and the screen reports it; otherwise the user left the page without one and the screen
 * closes.
 */
class FiatWithdrawalPresenter : WebPresenter() {

    interface FiatWithdrawalView : WebPresenter.WebContractView {
        fun close()

        fun onWithdrawalSucceeded(message: String)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Whether the latest withdrawal at the start is known, and its id (null when there was none). */
    private var startNoted = false
    private var startWithdrawalId: Int? = null

    override fun onViewAttached() {
        super.onViewAttached()
        loadLatestWithdrawal { latest, loaded ->
            startWithdrawalId = latest?.referenceId
            startNoted = loaded
        }
        (getView() as FiatWithdrawalView?)?.loadPageWithProgress(AppUrlHelper.appendRedirectQuery(PAGE_URL), true)
    }

    override fun onPageLoaded(url: String?) {
        super.onPageLoaded(url)
        if (url == null || !url.startsWith(APP_REDIRECT)) {
            return
        }
        loadLatestWithdrawal { latest, _ ->
            val view = getView() as FiatWithdrawalView? ?: return@loadLatestWithdrawal
            if (startNoted && latest != null && latest.referenceId != startWithdrawalId) {
                val amount = AmountFormatter.formatAmount(latest.amount, 2, true, Currency.INR())
                view.onWithdrawalSucceeded(
                    AppContextProvider.getAppContext().getString(R.string.fiat_withdrawal_requested, amount, latest.displayStatus)
                )
            } else {
                view.close()
            }
        }
    }

    /**
     * The user's newest INR withdrawal from the server (null when there is none or the call failed, then
     * with false), handed on on the main thread.
     */
    private fun loadLatestWithdrawal(onLoaded: (Withdrawal?, Boolean) -> Unit) {
        val request = JsonApiRequest(null)
        request.url = WITHDRAWALS_URL
        request.execute(
            forceRefresh = true,
            queryParams = linkedMapOf("currency" to "inr", "limit" to 1),
            onResponse = WithdrawalsResponseHandler(request, { withdrawals: Any? ->
                val latest = (withdrawals as List<*>).firstOrNull() as Withdrawal?
                mainHandler.post { onLoaded(latest, true) }
            }, null),
            onError = { _, _ -> mainHandler.post { onLoaded(null, false) } }
        )
    }

    companion object {
        private const val PAGE_URL = "https://exchange.example/inr-withdraw"
        private const val WITHDRAWALS_URL = "https://api.exchange.example/api/v3/withdraws"
        private const val APP_REDIRECT = "exchange://"
    }
}
