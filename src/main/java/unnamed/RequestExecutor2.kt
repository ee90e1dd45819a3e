/*
 * Dispatches one-argument callbacks by an integer branch: each instance stores a branch number and
 * two captured values, and invoke casts those values and its argument to the types that branch
 * expects. Many branches receive a raw response string, parse it through GsonUtils into a model,
 * and then either pass the model to a success callback or pass an ApiError with message "API
 * response not found" and false to a failure callback. Other branches detach a cache editor, drop
 * a registered listener or handle, refresh futures stores and their pollers, update withdrawal,
 * chart or trade screens, or start a password reset request. Pairing a branch number with captured
 * values of other types makes invoke throw ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AddressBookVerificationConfig
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.Deposit
import com.taldaria.wazirx.models.DeviceFlags
import com.taldaria.wazirx.models.DynamicConfig
import com.taldaria.wazirx.models.Trade
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.WithdrawMode
import com.taldaria.wazirx.models.futures.FuturesExchange
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.futures.FuturesLinkedOrder
import com.taldaria.wazirx.models.futures.FuturesMarketPrice
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.models.futures.FuturesOrderBook
import com.taldaria.wazirx.models.futures.FuturesPositionAutoTopupResponse
import com.taldaria.wazirx.models.futures.FuturesWalletTransaction
import com.taldaria.wazirx.views.exchange.futures.charts.model.FuturesGetBars
import com.taldaria.wazirx.views.login.forgot_password.ForgotPasswordActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.FiatWithdrawalModesActivity
import com.taldaria.wazirx.webservices.models.LoginResponse
import java.io.IOException
import okhttp3.internal.cache.DiskLruCache
import zendesk.messaging.android.internal.conversationscreen.delegates.FileMessageContainerAdapterDelegate
import zendesk.messaging.android.internal.model.MessageLogEntry
import zendesk.ui.android.common.button.ButtonRendering
import zendesk.ui.android.conversation.form.FieldRendering
import zendesk.ui.android.conversation.form.FieldView
import zendesk.ui.android.conversation.form.FormView
import zendesk.ui.android.conversation.form.FormViewKt
import zendesk.ui.android.conversation.receipt.MessageReceiptRendering

/**
 * Shared callback whose behaviour is selected by [branch]; [first] and [second] hold the captured values.
 */
class RequestExecutor2(
    @JvmField val branch: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {
    /**
     * Keeps the given branch, stores extra as first and status as second, and so builds the same
     * instance as the primary constructor with those three values.
     */
    constructor(request: ApiRequest, extra: Any?, status: AccessibilityActionHandler, branch: Int) : this(branch, extra, status)

    /**
     * Chooses the behaviour from branch alone. The casts at the top of each case check the
     * captured values and p1 before any work is done, so a mismatched pairing fails before any
     * callback runs. Most cases return Unit. Cases 8, 9, 12 and 13 return whatever their helper
     * returns, and case 18 can return null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            0 -> {
                // A non-null cast: null for first or second throws here, as it does for every
                // non-null cast in this method.
                val cache = first as DiskLruCache
                val editor = second as DiskLruCache.Editor
                // The cast only checks that the argument is an IOException; the exception itself
                // is not used. A null argument throws, because the target type is non-null.
                p1 as IOException
                // Detaching holds the cache's monitor, so it is serialized with any other code
                // that synchronizes on the same cache object.
                synchronized(cache) {
                    editor.detach()
                }
                Unit
            }
            1 -> {
                // The failure callback may be null. In that case a missing or unparseable response
                // is dropped without any callback.
                val failureCallback = first as Function2<Any?, Any?, Any?>?
                val successCallback = second as DynamicConfigHandler
                val response = p1 as String?
                var config: DynamicConfig? = null
                // Three cases lead to failure: a null response, a string that GsonUtils cannot
                // turn into a map, and a map that DynamicConfig.init rejects by returning null.
                if (response != null) {
                    val jsonMap = GsonUtils.fromJsonMap(response)
                    if (jsonMap != null) {
                        config = DynamicConfig.Companion.init(jsonMap)
                    }
                }
                if (config == null) {
                    if (failureCallback != null) {
                        val apiError = ApiError()
                        apiError.message = "API response not found"
                        failureCallback.invoke(apiError, false)
                    }
                } else {
                    successCallback.invoke(config)
                }
                Unit
            }
            2 -> {
                // This case does no parsing, so any non-null string reaches the success callback
                // unchanged. Only null reaches the failure callback.
                val failureCallback = first as RawResponseErrorHandler
                val successCallback = second as RawResponseHandler
                val response = p1 as String?
                if (response == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    failureCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(response)
                }
                Unit
            }
            3 -> {
                // The failure callback is non-null here, so unlike case 1 every failed parse is
                // reported.
                val failureCallback = first as LoginErrorHandler
                val successCallback = second as SubmitCallback
                val response = p1 as String?
                var loginResponse: LoginResponse? = null
                if (response != null) {
                    val jsonMap = GsonUtils.fromJsonMap(response)
                    if (jsonMap != null) {
                        loginResponse = LoginResponse.Companion.fromMap(jsonMap)
                    }
                }
                // Success is tested first. A LoginResponse built from the map is the only value
                // that reaches the success callback.
                if (loginResponse != null) {
                    successCallback.invoke(loginResponse)
                } else {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    failureCallback.invoke(apiError, false)
                }
                Unit
            }
            4 -> {
                val host = first as ListenerHost
                val listener = second as RegisteredListener
                // The Throwable is only type-checked. The listener is removed from the host
                // whether p1 is null or not.
                p1 as Throwable?
                host.listeners.remove(listener)
                Unit
            }
            5 -> {
                val successCallback = first as ListCallback
                val failureCallback = second as Function2<Any?, Any?, Any?>?
                val wallets = ResultMapper2.mapCrypto(p1 as String?)
                if (wallets != null) {
                    successCallback.invoke(wallets)
                } else if (failureCallback != null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    failureCallback.invoke(apiError, false)
                }
                Unit
            }
            6 -> {
                val errorCallback = first as ErrorCallback3
                val successCallback = second as DeviceFlagsHandler
                val response = p1 as String?
                var flags: DeviceFlags? = null
                if (response != null) {
                    val jsonMap = GsonUtils.fromJsonMap(response)
                    if (jsonMap != null) {
                        flags = DeviceFlags.Companion.init(jsonMap)
                    }
                }
                if (flags == null) {
                    // Unlike the other parsing cases, failure is reported with a single false
                    // through the callback's failureCallback field, with no ApiError.
                    errorCallback.failureCallback.invoke(false)
                } else {
                    successCallback.invoke(flags)
                }
                Unit
            }
            7 -> {
                val presenter: BasePresenter = first as WithdrawModesPresenter
                val result = second as WithdrawModesResult
                // A null wallet skips the block below and ends at the error display after it.
                val wallet = p1 as Wallet?
                if (wallet != null) {
                    // INR currency config decides the path. With no config the first expression is
                    // null, so the elvis shows the error at once and returns. With config and a
                    // live view, the wallet and modes are applied.
                    val currency: CurrencyConfig? = AppComponents.get().currencyConfigs.getCurrency("inr")
                    // handled is null only when the presenter has no view. Then control reaches
                    // the later showError call, which also finds no view and does nothing.
                    val handled = (if (currency != null) {
                        (presenter.view() as WithdrawModesView?)?.let { view ->
                            val modes = result.modes
                            val amount = result.amount
                            val activity = view as FiatWithdrawalModesActivity
                            activity.binding.walletView.setWallet(wallet)
                            activity.binding.walletView.visibility = View.VISIBLE
                            // An empty mode list counts as an error even though the wallet view is
                            // already filled and visible.
                            if (!modes.isEmpty()) {
                                val companion = WithdrawMode.Companion
                                // Options are added to the modes before the adapter receives them,
                                // so the adapter only sees the extended list.
                                companion.addOptionsInWithdrawMode(modes)
                                val adapter = activity.adapter
                                adapter?.currency = currency
                                adapter?.amount = amount
                                if (adapter != null) {
                                    adapter.modes = modes
                                    // An existing selection is kept across refreshes. The first
                                    // recommended mode is chosen only when nothing is selected
                                    // yet.
                                    if (adapter.selectedMode == null) {
                                        adapter.selectMode(companion.firstRecommendedInModes(modes))
                                    }
                                    // A full refresh is needed because currency, amount and modes
                                    // may all have changed together.
                                    adapter.notifyDataSetChanged()
                                }
                            } else {
                                activity.showError(null)
                            }
                            Unit
                        }
                    } else {
                        null
                    }) ?: (presenter.view() as WithdrawModesView?)?.let { view ->
                        (view as FiatWithdrawalModesActivity).showError(null)
                        Unit
                    }
                    if (handled != null) {
                        return Unit
                    }
                }
                // Reached when the wallet is null, or when no view was available above. It shows
                // the error only if a view exists now.
                val view = presenter.view() as WithdrawModesView?
                if (view != null) {
                    (view as FiatWithdrawalModesActivity).showError(null)
                }
                Unit
            }
            // Forwards the captured values and the argument to the helper unchanged and returns
            // its result.
            8 -> FieldView.j(first as FieldView, second as String, p1 as MessageReceiptRendering)
            // Forwards the captured values and the argument to the helper unchanged and returns
            // its result.
            9 -> FileMessageContainerAdapterDelegate.ViewHolder.a(
                first as Function1<*, *>,
                second as MessageLogEntry.FileMessageContainer,
                p1 as String
            )
            10 -> {
                // The registry is cast again to DefaultHandleRegistry below, so any other registry
                // implementation throws there.
                val registry = first as HandleRegistry
                val handle = second as RegisteredHandle
                p1 as Throwable?
                (registry as DefaultHandleRegistry).unregister(handle)
                Unit
            }
            11 -> {
                // Here p1 is the verification token, which may be null, and second is the email to
                // reset.
                val host: PresenterHost = first as ForgotPasswordActivity
                val email = second as String
                val token = p1 as String?
                val presenter: BasePresenter? = host.getPresenter() as ForgotPasswordPresenter?
                if (presenter != null) {
                    // A missing view only skips the progress display. The request below is still
                    // sent, because it depends on the presenter alone.
                    val view = presenter.view() as ForgotPasswordView?
                    if (view != null) {
                        val activity = view as ForgotPasswordActivity
                        // The submit button goes into the disabled list so the form cannot be
                        // resent while the request is running.
                        val disabledViews = ArrayList<View>()
                        val submitButton: Button = activity.requireBinding().submitButton
                        disabledViews.add(submitButton)
                        val contentLayout: ConstraintLayout = activity.requireBinding().contentLayout
                        val theme = activity.theme
                        activity.showProgressView(
                            contentLayout,
                            disabledViews,
                            true,
                            ThemeUtils.resolveColor(theme, AppComponents.get().themeStyle, intArrayOf(R.attr.colorAccentDark), 0, 0)
                        )
                    }
                    // The form-url-encoded POST carries the email as its single parameter and the
                    // token in the headers.
                    val request: ApiRequest = FormApiRequest(null)
                    request.setMethod(HttpMethod.POST_FORM_URL_ENCODED)
                    request.url = "https://api.example/falcon/api/v1.0/reset-password/initiate"
                    // Success and failure both go back to the presenter through dispatchers built
                    // with fixed case numbers.
                    val onSuccess = SuccessDispatcher(presenter, 13)
                    val onFailure = FailureDispatcher(presenter, 6)
                    val headers = HashMap<String, String?>()
                    // A null token is stored as a null header value, since the map accepts null
                    // values.
                    headers["recaptcha-token"] = token
                    headers["recaptcha-type"] = "android_v2"
                    val params = LinkedHashMap<String, Any?>()
                    params["emailId"] = email
                    // 987 marks the arguments that keep their default values
                    ApiRequest.execute(
                        request, 0L, false, headers, null, null, params, null, null, null, null,
                        RequestCallbackAdapter(request, onFailure, onSuccess, 18), onFailure, 987
                    )
                }
                Unit
            }
            // Forwards the captured values and the argument to the helper unchanged and returns
            // its result.
            12 -> FormView.h(first as FormView, second as Function0<*>, p1 as ButtonRendering)
            // Forwards the captured values and the argument to the helper unchanged and returns
            // its result.
            13 -> FormViewKt.c(first as Function1<*, *>, second as FieldRendering.Select, p1 as List<*>)
            14 -> {
                val failureCallback = first as AutoTopUpErrorCallback
                val successCallback = second as AutoTopUpCallback
                val response = p1 as String?
                var settings: AutoTopUpSettings? = null
                if (response != null) {
                    val jsonMap: Map<*, *>? = GsonUtils.fromJsonMap(response)
                    if (jsonMap != null) {
                        val autoTopUpSettings = AutoTopUpSettings()
                        // Settings count as parsed only when "autoTopUp" is present and is a
                        // Boolean. A missing key, or a string such as "true", leads to the failure
                        // callback.
                        val enabled = jsonMap["autoTopUp"] as? Boolean
                        if (enabled != null) {
                            autoTopUpSettings.enabled = enabled
                            jsonMap["message"]
                            settings = autoTopUpSettings
                        }
                    }
                }
                if (settings == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    failureCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(settings)
                }
                Unit
            }
            15 -> {
                val presenter: BasePresenter = first as FuturesChartPresenter
                val callback = second as ChartCallback?
                val bars = p1 as List<*>
                // The bars are wrapped in a success object so they can be serialized as one JSON
                // payload.
                val success = FuturesGetBars.GetBarsSuccess(bars)
                val view = presenter.view() as FuturesChartView?
                if (view != null) {
                    if (callback != null) {
                        // The JSON is sent with true through the bridge callback before the
                        // loading layout is hidden.
                        val json = GsonUtils.toJson(success)
                        (callback as wendu.dsbridge.e).a(json, true)
                    }
                    ((view as FuturesChartFragment).requireBinding().loadingLayout as LinearLayout).visibility = View.GONE
                }
                Unit
            }
            16 -> {
                val failureCallback = first as Function2<Any?, Any?, Any?>?
                val successCallback = second as ListCallback
                val response = p1 as String?
                val exchanges: List<FuturesExchange>?
                if (response == null) {
                    // A missing response is reported as failure. Only a present
                    // response is parsed, and items that fail to parse are dropped one by one.
                    exchanges = null
                } else {
                    // Items that fail to parse are skipped. A response that is not a JSON list
                    // gives an empty list, which still goes to the success callback, not to
                    // failure.
                    val parsed = ArrayList<FuturesExchange>()
                    val items = GsonUtils.toJsonList(response)
                    if (items != null) {
                        for (jsonMap in items as List<Map<*, *>>) {
                            val exchange = FuturesExchange.Companion.init(jsonMap)
                            if (exchange != null) {
                                parsed.add(exchange)
                            }
                        }
                    }
                    exchanges = parsed
                }
                if (exchanges == null) {
                    if (failureCallback != null) {
                        val apiError = ApiError()
                        apiError.message = "API response not found"
                        failureCallback.invoke(apiError, false)
                    }
                } else {
                    successCallback.invoke(exchanges)
                }
                Unit
            }
            17 -> {
                val scheduler = first as TaskScheduler
                val callback = second as ResultCallback
                val orders = p1 as List<*>
                // The orders are stored before the broadcast, so receivers of the broadcast read
                // the new list from the scheduler.
                scheduler.openOrders = orders
                val intent = Intent("Futures_Open_Orders_Updated")
                BroadcastUtils.sendLocalBroadcast(intent)
                // The callback gets the list just stored, after the broadcast has been sent.
                callback.invoke(scheduler.openOrders)
                // The poller is created once per scheduler and reused, but a new poll is scheduled
                // on every delivery.
                if (scheduler.poller == null) {
                    val listener = FuturesOpenOrdersListener(scheduler)
                    scheduler.poller = Poller(listener, 6)
                }
                val poller = scheduler.poller
                if (poller != null) {
                    poller.schedule(LoaderRegistration(poller, true))
                }
                Unit
            }
            18 -> {
                val orderView = first as LinkedOrderView
                val subType = second as FuturesOrder.FuturesOrderSubType
                p1 as FuturesOrder
                // Loading is dismissed before the message is chosen, so it is also dismissed on
                // the early null returns below.
                orderView.dismissLoading()
                val message: String = when (subType) {
                    FuturesOrder.FuturesOrderSubType.TAKE_PROFIT ->
                        orderView.context.getString(R.string.success_msg_tp_order_placed_successfully)
                    FuturesOrder.FuturesOrderSubType.STOP_LOSS ->
                        orderView.context.getString(R.string.success_msg_sl_order_placed_successfully)
                    // A PRIMARY order is not expected here. The case reports an illegal state and
                    // returns null instead of Unit, so no message is shown.
                    FuturesOrder.FuturesOrderSubType.PRIMARY -> {
                        ErrorUtils.illegalState("confirmOrder callback must not be called with PRIMARY type")
                        return null
                    }
                    else -> {
                        WhenUtils.noBranchMatched()
                        return null
                    }
                }
                val context: Context = orderView.context
                // The success message and its action handler appear only when the view sits inside
                // a BaseActivity. In any other context nothing is shown.
                if (context is BaseActivity) {
                    context.showMessage(MessageType.SUCCESS, message, MessageActionHandler(1, subType, orderView))
                }
                Unit
            }
            19 -> {
                val failureCallback = first as ErrorCallback3
                val successCallback = second as ResultCallback
                val response = p1 as String?
                var autoTopupResponse: Any? = null
                if (response != null) {
                    val jsonMap = GsonUtils.fromJsonMap(response)
                    if (jsonMap != null) {
                        autoTopupResponse = FuturesPositionAutoTopupResponse.Companion.init(jsonMap)
                    }
                }
                if (autoTopupResponse == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    failureCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(autoTopupResponse)
                }
                Unit
            }
            20 -> {
                val failureCallback = first as FailureDispatcher
                // The success callback is another RequestExecutor2, so a parsed order runs that
                // instance's own branch with the order as its argument.
                val successCallback = second as RequestExecutor2
                val response = p1 as String?
                var order: FuturesOrder? = null
                if (response != null) {
                    val jsonMap = GsonUtils.fromJsonMap(response)
                    if (jsonMap != null) {
                        order = FuturesOrder.Companion.init(jsonMap)
                    }
                }
                if (order == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    failureCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(order)
                }
                Unit
            }
            21 -> {
                val store = first as FuturesPositionsStore
                val callback = second as Function1<Any?, Any?>
                val positions = p1 as List<*>
                // The positions are stored and the store is refreshed before the broadcast, so
                // receivers see the updated state.
                store.openPositions = positions
                store.refresh()
                val intent = Intent("Futures_Open_Positions_Updated")
                LocalBroadcasts.getInstance(AppContextProvider.get()).sendBroadcast(intent)
                callback.invoke(positions)
                // Like case 17, the poller is built once and reused, and a poll is scheduled after
                // every delivery.
                if (store.poller == null) {
                    val listener = FuturesPositionsListener(store)
                    val newPoller = Poller(3)
                    newPoller.listener = listener
                    store.poller = newPoller
                }
                val poller = store.poller
                if (poller != null) {
                    poller.schedule(PollRunnable(poller, 9))
                }
                Unit
            }
            22 -> {
                val failureCallback = first as StateUpdateLambda
                val successCallback = second as SendUpdateNotificationCallback
                val response = p1 as String?
                var transactions: ArrayList<FuturesWalletTransaction>? = null
                if (response != null) {
                    // The list is created before parsing. A non-null response that is not a JSON
                    // list therefore yields an empty list and reaches success. Only a null
                    // response reaches failure.
                    transactions = ArrayList()
                    val items = GsonUtils.toJsonList(response)
                    if (items != null) {
                        for (jsonMap in items as List<Map<*, *>>) {
                            val transaction = FuturesWalletTransaction.Companion.init(jsonMap)
                            if (transaction != null) {
                                transactions.add(transaction)
                            }
                        }
                    }
                }
                if (transactions == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    failureCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(transactions)
                }
                Unit
            }
            23 -> {
                val failureCallback = first as ErrorCallback4
                val successCallback = second as SwitchCallback
                val response = p1 as String?
                var config: AddressBookVerificationConfig? = null
                if (response != null) {
                    val jsonMap = GsonUtils.fromJsonMap(response)
                    if (jsonMap != null) {
                        config = AddressBookVerificationConfig.Companion.init(jsonMap)
                    }
                }
                if (config == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    failureCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(config)
                }
                Unit
            }
            24 -> {
                // The captured values are in the reverse order of case 22: first is the success
                // callback and second is the failure callback.
                val successCallback = first as SendUpdateNotificationCallback
                val failureCallback = second as StateUpdateLambda
                val response = p1 as String?
                val deposits = ArrayList<Deposit>()
                var result: List<Deposit>? = null
                if (response != null) {
                    val items = GsonUtils.toJsonList(response)
                    if (items != null) {
                        for (jsonMap in items as List<Map<*, *>>) {
                            val deposit = Deposit.Companion.init(jsonMap)
                            if (deposit != null) {
                                deposits.add(deposit)
                            }
                        }
                        // Unlike case 22, the result is set only when GsonUtils returns a list. A
                        // non-null response that is not a JSON list is reported as failure.
                        result = deposits
                    }
                }
                if (result != null) {
                    successCallback.invoke(result)
                } else {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    failureCallback.invoke(apiError, false)
                }
                Unit
            }
            25 -> {
                val failureCallback = first as ErrorCallback4
                val successCallback = second as SwitchCallback
                val response = p1 as String?
                var cacheEntry: Any? = null
                if (response != null) {
                    val jsonMap = GsonUtils.fromJsonMap(response)
                    if (jsonMap != null) {
                        // Any non-null value from the factory counts as success. It is passed on
                        // untyped.
                        cacheEntry = CacheEntryFactory.createCacheEntry(jsonMap)
                    }
                }
                if (cacheEntry == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    failureCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(cacheEntry)
                }
                Unit
            }
            26 -> {
                val failureCallback = first as Function2<Any?, Any?, Any?>?
                val successCallback = second as ListCallback
                val response = p1 as String?
                var prices: ArrayList<FuturesMarketPrice>? = null
                if (response != null) {
                    // As in case 22, a non-null response always gives a list, possibly empty. The
                    // nullable failure callback is reached only for a null response.
                    prices = ArrayList()
                    val items = GsonUtils.toJsonList(response)
                    if (items != null) {
                        for (jsonMap in items as List<Map<*, *>>) {
                            val price = FuturesMarketPrice.Companion.init(jsonMap)
                            if (price != null) {
                                prices.add(price)
                            }
                        }
                    }
                }
                if (prices == null) {
                    if (failureCallback != null) {
                        val apiError = ApiError()
                        apiError.message = "API response not found"
                        failureCallback.invoke(apiError, false)
                    }
                } else {
                    successCallback.invoke(prices)
                }
                Unit
            }
            27 -> {
                val exchangeInfo = first as FuturesExchangeInfo
                val callback = second as SuccessDispatcher
                val response = p1 as String?
                if (response != null) {
                    // The map from GsonUtils is passed straight to the order book parser, even
                    // when it is null, along with the captured exchange info.
                    val book = FuturesOrderBook.Companion.init(GsonUtils.fromJsonMap(response), exchangeInfo)
                    // This case has no failure path: a null response or a null book calls nothing.
                    if (book != null) {
                        callback.invoke(book)
                    }
                }
                Unit
            }
            28 -> {
                val successCallback = first as SuccessDispatcher
                val failureCallback = second as FailureDispatcher
                val response = p1 as String?
                var trades: ArrayList<Trade>? = null
                if (response != null) {
                    // The list exists for any non-null response, so only a null response takes the
                    // failure path below.
                    trades = ArrayList()
                    val items = GsonUtils.toJsonList(response)
                    if (items != null) {
                        for (jsonMap in items as List<Map<*, *>>) {
                            val trade = Trade.Companion.init(jsonMap)
                            if (trade != null) {
                                trades.add(trade)
                            }
                        }
                    }
                }
                if (trades != null) {
                    successCallback.invoke(trades)
                } else {
                    // Failure does not build an ApiError. It uses the presenter held by the
                    // failure dispatcher to update the trades screen directly.
                    val presenter: BasePresenter = failureCallback.target as FuturesTradesPresenter
                    val view = presenter.view() as FuturesTradesView?
                    if (view != null) {
                        val fragment: Fragment = view as FuturesTradesFragment
                        val activity: Activity? = fragment.activity
                        // The UI task is posted only while the fragment is attached to an
                        // activity.
                        if (activity != null) {
                            activity.runOnUiThread(UiTask(fragment, 2))
                        }
                    }
                    // The view is looked up again instead of reusing the earlier one, because it
                    // may have changed meanwhile. Loading is stopped only if a view exists now.
                    val currentView = presenter.view() as FuturesTradesView?
                    if (currentView != null) {
                        (currentView as FuturesTradesFragment).stopLoading()
                    }
                }
                Unit
            }
            else -> {
                // Covers every branch number not matched above, including negative numbers and
                // numbers above 28.
                val successCallback = first as LinkedOrderCallback
                val failureCallback = second as FailureDispatcher
                val response = p1 as String?
                val companion = FuturesLinkedOrder.Companion
                var items: List<*>? = null
                if (response != null) {
                    // A null response leaves items null. FuturesLinkedOrder.init is then called
                    // with null, and any null result from it takes the failure path.
                    items = GsonUtils.toJsonList(response)
                }
                val order = companion.init(items)
                if (order != null) {
                    successCallback.invoke(order)
                } else {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    failureCallback.invoke(apiError, false)
                }
                Unit
            }
        }
    }
}
