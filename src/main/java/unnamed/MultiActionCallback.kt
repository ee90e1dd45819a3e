package unnamed

import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenWithdrawalHandler
import com.taldaria.wazirx.models.action.PlaceFuturesOrderHandler
import com.taldaria.wazirx.models.action.UpdateDynamicConfigsHandler
import com.taldaria.wazirx.models.action.UpdateStaticConfigsHandler
import com.taldaria.wazirx.models.action.UpdateStatusInfoHandler
import com.taldaria.wazirx.views.exchange.spot.trade.TradeFragment
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.faceCapture.view.SelfieImageUploadActivity
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycCheckActivity
import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity
import com.taldaria.wazirx.views.login.update_password.UpdatePasswordActivity
import com.taldaria.wazirx.views.settings.PreferredQuoteSettingsActivity
import zendesk.ui.android.conversation.quickreply.QuickReplyView
import zendesk.ui.android.conversation.textcell.TextCellView
import zendesk.ui.android.conversation.waittimebanner.WaitTimeBannerView
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument callback whose behaviour is selected by [caseId];
 * [target] is the object the selected branch acts on.
 */
class MultiActionCallback : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; a value with no branch does nothing.
     */
    @JvmField
    val caseId: Int

    /**
     * Must be of the type the branch for caseId casts it to, or invoke throws ClassCastException.
     */
    @JvmField
    val target: Any?

    /**
     * Any other target keeps i as its case id unchanged.
     */
    constructor(target: Any?, i: Int) {
        this.caseId = i
        this.target = target
    }

    /**
     * Each branch casts both arguments to the types it expects, so a mismatched case id or
     * argument throws ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (caseId) {
            0 -> {
                val viewModel = target as FuturesPositionsViewModel
                first as ApiError
                second as Boolean
                // The error and flag are only cast, not used; busy is cleared only when a view is
                // present.
                val view = viewModel.caughtResult as PositionsView?
                if (view != null) {
                    (view as PositionsFragment).clearBusy(ArrayList<Any?>())
                }
                Unit
            }
            1 -> OpenWithdrawalHandler.onRequestFailed(target as OpenWithdrawalHandler, first as ApiError, second as Boolean)
            2 -> {
                val callback = target as PlaceOrderCallback
                val error = first as ApiError
                second as Boolean
                callback.orderFailed(error)
                Unit
            }
            3 -> {
                // Failure reaches the presenter as a null result; the error itself is not
                // forwarded.
                val presenter = target as OrderBookPresenter
                // The orders request reports a failure as its code and message.
                first as Int
                second as String
                presenter.onOrdersLoaded(null)
                Unit
            }
            4 -> PlaceFuturesOrderHandler.onRequestFailed(target as PlaceFuturesOrderHandler, first as ApiError, second as Boolean)
            5 -> {
                val activity = target as PreferredQuoteSettingsActivity
                val error = first as ApiError
                second as Boolean
                activity.showWebServiceError(error)
                Unit
            }
            6 -> QuickReplyView.a(target as QuickReplyView, first as String, second as String)
            7 -> {
                val activity = target as ReKycCheckActivity
                val error = first as ApiError
                second as Boolean
                activity.showWebServiceError(error)
                activity.hideProgressView()
                Unit
            }
            11 -> {
                val presenter = target as SelfieImagePresenter
                val error = first as ApiError
                second as Boolean
                // caughtResult is read again before hiding loading, so each step checks for a null
                // view on its own.
                val caughtResult2 = presenter.caughtResult as SelfieView?
                if (caughtResult2 != null) {
                    val selfieImageUploadActivity = caughtResult2 as SelfieImageUploadActivity
                    selfieImageUploadActivity.showWebServiceError(error)
                    selfieImageUploadActivity.applyState(BaseImageUploadActivity.ReviewStatus.REVIEW)
                }
                val caughtResult3 = presenter.caughtResult as SelfieView?
                if (caughtResult3 != null) {
                    (caughtResult3 as SelfieImageUploadActivity).hideLoading()
                }
                Unit
            }
            12 -> {
                val group = target as ToggleGroup
                val booleanValue = second as Boolean
                for (listener in group.listeners) {
                    // A missing key counts as false.
                    val areEqual = listener.state.values[first] == true
                    // The new value is second XOR current. Current true with second true gives
                    // false; current false with second true gives true.
                    listener.state.update(first, booleanValue != areEqual)
                }
                Unit
            }
            15 -> TextCellView.c(target as TextCellView, first as r82, second as Int)
            17 -> {
                val fragment = target as TradeFragment
                // The error argument is ignored; a null list yields an empty wallet list.
                val list = first as List<Wallet>?
                second as ApiError?
                val list2: MutableList<Any?> = ArrayList()
                val map = LinkedHashMap<Any?, Any?>()
                if (list != null) {
                    for (wallet in list) {
                        // Keyed by currency type, so a later wallet with the same type replaces an
                        // earlier one.
                        map.put(wallet.currencyConfig.currencyType, wallet)
                    }
                }
                // Only the base and quote wallets are shown, base first; with no selected exchange
                // the list stays empty.
                val exchange: MarketExchange? = fragment.selectedExchange
                if (exchange != null) {
                    val wallet2 = map[exchange.baseCurrency] as Wallet?
                    if (wallet2 != null) {
                        list2.add(wallet2)
                        // Removing the base entry stops a market whose quote equals its base from
                        // listing the same wallet twice.
                        map.remove(exchange.baseCurrency)
                    }
                    val wallet3 = map[exchange.quoteCurrency] as Wallet?
                    if (wallet3 != null) {
                        list2.add(wallet3)
                        map.remove(exchange.quoteCurrency)
                    }
                }
                val adapter = fragment.orderBookAdapter
                if (adapter != null) {
                    adapter.wallets = list2
                    adapter.selectedTab = TradeFragment.InfoTab.FUNDS
                    adapter.notifyDataSetChanged()
                }
                // Runs even when there is no adapter.
                fragment.onFundsUpdated()
                Unit
            }

            18 -> {
                val state = target as TradesViewState
                first as ApiError
                second as Boolean
                val view = state.caughtResult as TradesView?
                if (view != null) {
                    val fragment = view as MarketTradesFragment
                    // The runnable is posted only while the fragment has an activity.
                    val fragmentActivity = fragment.activity
                    if (fragmentActivity != null) {
                        fragmentActivity.runOnUiThread(ProgressHideRunnable(fragment))
                    }
                }
                val view2 = state.caughtResult as TradesView?
                if (view2 != null) {
                    (view2 as MarketTradesFragment).showEmptyState()
                }
                Unit
            }

            19 -> UpdateDynamicConfigsHandler.onRequestFailed(target as UpdateDynamicConfigsHandler, first as ApiError, second as Boolean)
            20 -> {
                val activity = target as UpdatePasswordActivity
                val error = first as ApiError
                second as Boolean
                activity.hideProgressView()
                activity.showWebServiceError(error)
                Unit
            }
            21 -> UpdateStaticConfigsHandler.onRequestFailed(target as UpdateStaticConfigsHandler, first as ApiError, second as Boolean)
            22 -> UpdateStatusInfoHandler.onRequestFailed(target as UpdateStatusInfoHandler, first as ApiError, second as Boolean)
            23 -> {
                val activity = target as VerifyThirdpartyUserActivity
                val error = first as ApiError
                second as Boolean
                activity.hideProgressView()
                activity.showWebServiceError(error)
                Unit
            }
            24 -> {
                val presenter = target as DigilockerPresenter
                val error = first as ApiError
                second as Boolean
                val view = presenter.caughtResult as DigilockerView?
                if (view != null) {
                    (view as VerifyThirdpartyUserActivity).hideProgressView()
                }
                val view2 = presenter.caughtResult as DigilockerView?
                if (view2 != null) {
                    (view2 as VerifyThirdpartyUserActivity).showWebServiceError(error)
                }
                Unit
            }
            25 -> WaitTimeBannerView.d(target as WaitTimeBannerView, first as r82, second as Int)
            26 -> {
                val view = target as FundTransferView
                val error = first as PopupState
                second as Boolean
                val context = view.context
                // The error is shown only when the view's context is a BaseActivity; the slider is
                // reset in every case.
                if (context is BaseActivity) {
                    context.showWebServiceError(error)
                }
                view.resetSlider()
                Unit
            }
            27 -> {
                val listener = target as NetworkListListener
                first as ApiError
                second as Boolean
                // null tells the listener the fetch failed; the error itself is dropped.
                listener.networksFetched(null)
                Unit
            }
            28 -> {
                val listener = target as NetworkErrorListener
                val error = first as ApiError
                second as Boolean
                listener.onError(error)
                Unit
            }
            else -> Unit
        }
    }

}
