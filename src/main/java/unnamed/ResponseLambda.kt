package unnamed

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderBook
import com.taldaria.wazirx.models.OrderTransactionType
import com.taldaria.wazirx.models.action.PlaceFuturesOrderHandler
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.models.futures.FuturesReduceMarginResponse
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter
import com.taldaria.wazirx.views.login.onBoard.OnBoardView
import com.taldaria.wazirx.views.orders.myorders.order_details.OrderDetailWebViewActivity
import com.taldaria.wazirx.webservices.models.KycUpgradeResponse

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CancellationException

import zendesk.messaging.android.internal.conversationscreen.delegates.MessageLoadMoreAdapterDelegate
import zendesk.messaging.android.internal.conversationscreen.delegates.MessagesDividerAdapterDelegate
import zendesk.messaging.android.internal.conversationscreen.delegates.QuickReplyAdapterDelegate
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.model.MessageLogEntry
import zendesk.ui.android.common.buttonbanner.ButtonBannerRendering
import zendesk.ui.android.common.loadmore.LoadMoreRendering
import zendesk.ui.android.conversation.composer.MessageComposerKt
import zendesk.ui.android.conversation.composer.MessageComposerView
import zendesk.ui.android.conversation.messagesdivider.MessagesDividerRendering
import zendesk.ui.android.conversation.messagesdivider.MessagesDividerState
import zendesk.ui.android.conversation.quickreply.QuickReplyOption
import zendesk.ui.android.conversation.quickreply.QuickReplyState

/**
 * One-argument callback whose action is picked by [numParamsLambda]; each action reads the two
 * captured values in its own way.
 */
class ResponseLambda : (Any?) -> Any? {

    val numParamsLambda: Int
    val capturedParam1: Any?
    val capturedParam2: Any?

    constructor(state: MutableStateHolder, items: ArrayList<*>) {
        // The variant is fixed at 17. The items go into capturedParam1 and the state into
        // capturedParam2, the reverse of the argument order, and branch 17 reads them back that
        // way.
        this.numParamsLambda = 17
        this.capturedParam2 = state
        this.capturedParam1 = items
    }

    /**
     * The request is not stored. Only the two callbacks are kept, the two-argument one first.
     */
    constructor(request: ApiRequest, function2: Function2<*, *, *>, function1: Function1<*, *>, variant: Int) {
        this.numParamsLambda = variant
        this.capturedParam1 = function2
        this.capturedParam2 = function1
    }

    constructor(variant: Int, first: Any?, second: Any?) {
        this.numParamsLambda = variant
        capturedParam1 = first
        capturedParam2 = second
    }

    override fun invoke(obj: Any?): Any? {
        // The variant set by the constructor picks the branch. Any value outside 0 to 28 falls to
        // the last branch, which parses a KYC upgrade response. Each branch casts both captured
        // values to its own types, so a mismatched pair throws ClassCastException on invoke.
        return when (numParamsLambda) {
            0 -> MessageComposerKt.n(
                this.capturedParam1 as Function1<Any?, Unit>, this.capturedParam2 as MutableStateHolder, obj as ComposerInput)
            1 -> MessageComposerView.f(
                this.capturedParam1 as MessageComposerView, this.capturedParam2 as ComposerListener, obj as Int?)
            2 -> MessageLoadMoreAdapterDelegate.ViewHolder.c(
                this.capturedParam1 as MessageLoadMoreAdapterDelegate.ViewHolder,
                this.capturedParam2 as MessageLogEntry.LoadMore, obj as LoadMoreRendering)
            3 -> MessageLogView.A(
                this.capturedParam1 as MessageLogView, this.capturedParam2 as List<Nothing>, obj as ButtonBannerRendering)
            4 -> MessagesDividerAdapterDelegate.ViewHolder.a(
                this.capturedParam1 as MessageLogEntry.MessagesDivider,
                this.capturedParam2 as MessagesDividerState, obj as MessagesDividerRendering)
            5 -> {
                val observer = this.capturedParam1 as ScopeObserver
                val scope = this.capturedParam2 as ObservedScope
                // The scope is queued together with the value, and nothing is invalidated at this
                // point.
                observer.pendingEntries.add(PendingEntry(scope, obj))
                Unit
            }
            6 -> {
                val set = this.capturedParam1 as Set<*>
                val observer = this.capturedParam2 as ScopeObserver
                // Only values in the captured set are looked up. A value outside it invalidates
                // nothing.
                if (set.contains(obj)) {
                    val valueScopes = observer.valueScopes
                    val invalidatedScopes = observer.invalidatedScopes
                    val found = valueScopes.get(obj)
                    if (found != null) {
                        // A value watched by several scopes maps to a set of them. A value watched
                        // by one scope maps straight to that scope, which the else branch handles.
                        if (found is MutableObjectSet) {
                            val elements = found.elements
                            val metadata = found.metadata
                            // The last metadata word is not scanned as a group. A metadata array
                            // of size 1 gives -1, and then no scope is invalidated.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var groupIndex = 0
                                while (true) {
                                    var slots = metadata[groupIndex]
                                    // Skip groups of eight slots in which none is occupied.
                                    if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        // On the last group, (groupIndex - lastIndex) is 0, its
                                        // inverse is -1, and the unsigned shift gives 1, so only 7
                                        // slots are read. Every earlier group has a negative
                                        // difference and reads all 8. For example, with metadata
                                        // of size 5, lastIndex is 3, groups 0 to 2 read 8 slots
                                        // and group 3 reads 7.
                                        val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                        for (slotIndex in 0 until slotCount) {
                                            // A slot byte below 128 has its high bit clear, and
                                            // that is what counts as an occupied slot here. Its
                                            // element sits at groupIndex * 8 + slotIndex, so slot
                                            // 5 of group 2 is element 21.
                                            if ((slots and 0xffL) < 128L) {
                                                invalidatedScopes.add(elements[(groupIndex shl 3) + slotIndex] as ObservedScope)
                                            }
                                            // Shifting by one byte brings the next slot's byte
                                            // into the low 8 bits for the test above.
                                            slots = slots shr 8
                                        }
                                        // A short count means the last group has just been read,
                                        // so the scan stops here instead of at the index check
                                        // below.
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (groupIndex == lastIndex) {
                                        break
                                    }
                                    groupIndex++
                                }
                            }
                        } else {
                            invalidatedScopes.add(found as ObservedScope)
                        }
                    }
                }
                Unit
            }
            7 -> {
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                // A null body, or one JsonParser cannot turn into a map, reports "API response not
                // found". A map with no "levels" list still succeeds, with an empty level list.
                if (str != null) {
                    val map = JsonUtils2.fromJsonMap(str)
                    if (map != null) {
                        val levelsResponse = KycLevelsResponse()
                        levelsResponse.levels = ArrayList()
                        val levelItems = map["levels"] as? List<*>
                        if (levelItems != null) {
                            for (levelItem in levelItems) {
                                // List items that are not maps are skipped and add no level.
                                val levelMap = levelItem as? Map<String, Any?>
                                var level: KycLevel? = null
                                if (levelMap != null) {
                                    val newLevel = KycLevel()
                                    val iconUrl = levelMap["iconUrl"] as? String
                                    if (iconUrl != null) {
                                        newLevel.iconUrl = iconUrl
                                    }
                                    val typeValue = levelMap["level"] as? String
                                    if (typeValue != null) {
                                        // Locale.ROOT keeps the upper-casing independent of the
                                        // device language, so "basic" and "BASIC" match the same
                                        // ComplianceLevel. An unknown value leaves the type unset.
                                        val upperValue = typeValue.uppercase(Locale.ROOT)
                                        var type: ComplianceLevel? = null
                                        for (candidate in ComplianceLevel.values()) {
                                            if (candidate.value == upperValue) {
                                                type = candidate
                                                break
                                            }
                                        }
                                        if (type != null) {
                                            newLevel.type = type
                                        }
                                    }
                                    val title = levelMap["title"] as? String
                                    if (title != null) {
                                        newLevel.title = title
                                    }
                                    val subTitle = levelMap["subTitle"] as? String
                                    if (subTitle != null) {
                                        newLevel.subTitle = subTitle
                                    }
                                    val levelName = levelMap["levelName"] as? String
                                    if (levelName != null) {
                                        newLevel.levelName = levelName
                                    }
                                    val submissionDuration = levelMap["submissionDuration"] as? String
                                    if (submissionDuration != null) {
                                        newLevel.submissionDuration = submissionDuration
                                    }
                                    val verificationDuration = levelMap["verificationDuration"] as? String
                                    if (verificationDuration != null) {
                                        newLevel.verificationDuration = verificationDuration
                                    }
                                    val analyticsMap = levelMap["verifyNowAnalytics"] as? Map<String, Any?>
                                    if (analyticsMap != null) {
                                        // An analytics map that the parser rejects leaves
                                        // verifyNowAnalytics unset. It does not drop the level.
                                        val analyticsEvent = AnalyticsEventParser.parseAnalyticsEvent(analyticsMap)
                                        if (analyticsEvent != null) {
                                            newLevel.verifyNowAnalytics = analyticsEvent
                                        }
                                    }
                                    val limitsMap = levelMap["limits"] as? Map<String, Any?>
                                    var limits: LimitsInfo? = null
                                    if (limitsMap != null) {
                                        val newLimits = LimitsInfo()
                                        val sectionItems = limitsMap["sections"] as? List<*>
                                        if (sectionItems != null) {
                                            for (sectionItem in sectionItems) {
                                                // Section and row items that are not maps are
                                                // skipped. A section with no "rows" list is still
                                                // added, with no rows.
                                                val sectionMap = sectionItem as? Map<String, Any?>
                                                var section: LimitSection? = null
                                                if (sectionMap != null) {
                                                    val newSection = LimitSection()
                                                    newSection.rows = ArrayList()
                                                    val sectionTitle = sectionMap["title"] as? String
                                                    if (sectionTitle != null) {
                                                        newSection.title = sectionTitle
                                                    }
                                                    val rowItems = sectionMap["rows"] as? List<*>
                                                    if (rowItems != null) {
                                                        for (rowItem in rowItems) {
                                                            val rowMap = rowItem as? Map<String, Any?>
                                                            var row: LimitRow? = null
                                                            if (rowMap != null) {
                                                                val newRow = LimitRow()
                                                                val rowTitle = rowMap["title"] as? String
                                                                if (rowTitle != null) {
                                                                    newRow.title = rowTitle
                                                                }
                                                                val rowValue = rowMap["value"] as? String
                                                                if (rowValue != null) {
                                                                    newRow.value = rowValue
                                                                }
                                                                row = newRow
                                                            }
                                                            if (row != null) {
                                                                newSection.rows.add(row)
                                                            }
                                                        }
                                                    }
                                                    section = newSection
                                                }
                                                if (section != null) {
                                                    newLimits.sections.add(section)
                                                }
                                            }
                                        }
                                        limits = newLimits
                                    }
                                    if (limits != null) {
                                        newLevel.limits = limits
                                    }
                                    level = newLevel
                                }
                                if (level != null) {
                                    levelsResponse.levels.add(level)
                                }
                            }
                        }
                        objInvoke = levelsResponse
                    }
                }
                if (objInvoke == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    errorCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(objInvoke)
                }
                Unit
            }
            8 -> {
                val task = this.capturedParam1 as CancellableTask
                val sink = this.capturedParam2 as DefaultResultSink
                val result = obj as TaskResult?
                task.cancel(null)
                sink.deliver(result)
                Unit
            }
            9 -> {
                val errorCallback = this.capturedParam1 as ListenerErrorCallback
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    objInvoke = str
                }
                // A null body raises no ApiError here. The error callback's listener, if there is
                // one, is told the update completed, with true.
                if (objInvoke == null) {
                    val listener = errorCallback.listener as InterestsUpdateListener?
                    listener?.interestsUpdateCompleted(true)
                } else {
                    successCallback.invoke(objInvoke)
                }
                Unit
            }
            10 -> {
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    val map = JsonUtils2.fromJsonMap(str)
                    if (map != null) {
                        // The body must hold "authUrl" as a string. Any other shape goes to the
                        // error callback.
                        val authUrl = map["authUrl"] as? String
                        if (authUrl != null) {
                            objInvoke = authUrl
                        }
                    }
                }
                if (objInvoke == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    errorCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(objInvoke)
                }
                Unit
            }
            11 -> {
                val link = this.capturedParam1 as AnchorLink
                val anchor = this.capturedParam2 as LayoutAnchor
                val scope = obj as LayoutScope
                val primary = link.primary
                val margin = link.margin
                // The link's primary flag picks the primary or the secondary link. This variant
                // always passes a gone margin of 0.
                if (primary) {
                    LayoutScope.linkPrimary(scope, anchor, DimensionConverter.toDimension(scope, margin),
                            DimensionConverter.toDimension(scope, 0.0f))
                } else {
                    LayoutScope.linkSecondary(scope, anchor, DimensionConverter.toDimension(scope, margin),
                            DimensionConverter.toDimension(scope, 0.0f))
                }
                Unit
            }
            12 -> {
                val onBoardActivity = this.capturedParam1 as OnBoardActivity
                val provider = this.capturedParam2 as OnBoardActivity.AuthProvider
                val token = obj as String
                // Without a presenter, nothing is shown and no request is sent.
                val presenter = onBoardActivity.presenter as OnBoardPresenter?
                if (presenter != null) {
                    val view = presenter.attachedView() as OnBoardView?
                    if (view != null) {
                        val activity = view as OnBoardActivity
                        val views = ArrayList<View>()
                        val container: ConstraintLayout
                        // Only GOOGLE and APPLE have a layout. Any other provider throws before
                        // the progress view is shown or the request is sent.
                        when (provider) {
                            OnBoardActivity.AuthProvider.GOOGLE -> {
                                val layout: LinearLayout = activity.binding.googleLoginLayout
                                views.add(layout)
                                container = activity.binding.googleLoginContainer
                            }
                            OnBoardActivity.AuthProvider.APPLE -> {
                                val layout: LinearLayout = activity.binding.appleLoginLayout
                                views.add(layout)
                                container = activity.binding.appleLoginContainer
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val theme = activity.theme
                        activity.showProgressView(container, views, true,
                                ThemeUtils.resolveColor(theme, ServiceLocator.getInstance().currentTheme,
                                        intArrayOf(com.taldaria.wazirx.R.attr.brand_bg_primary), 0, 0))
                    }
                    val request: ApiRequest = MessageException4(null)
                    request.method = HttpMethod.GET
                    val value = provider.value
                    // The response is parsed by this class as variant 10, which takes the authUrl
                    // from the body. The same error callback is also passed on by itself.
                    val successCallback = AuthUrlCallback(presenter)
                    val errorCallback = AuthUrlErrorCallback(presenter, provider)
                    // The path ends with the provider's value, so each provider gets its own auth
                    // URL.
                    request.url = "https://api.exchange.example/oauth/v1/url/" + value
                    val headers = HashMap<String, Any>()
                    // The token from the caller travels only as a request header, never in the
                    // URL.
                    headers["Recaptcha-Token"] = token
                    headers["Recaptcha-Type"] = "android_v2"
                    // 1017 marks the arguments that keep their default values.
                    val onResponse = ResponseLambda(request, errorCallback, successCallback, 10)
                    ApiRequest.execute(request, 0L, true, headers, null, null, null, null, null, null, null,
                            { body: String -> onResponse.invoke(body) }, errorCallback, 1017)
                }
                Unit
            }
            13 -> {
                val binding = this.capturedParam1 as ToolbarWebViewBinding
                val context: Context = this.capturedParam2 as OrderDetailWebViewActivity
                val exchange = obj as MarketExchange?
                if (exchange != null) {
                    val marketText: TextView = binding.toolbarMarketTitle
                    val format = context.getString(com.taldaria.wazirx.R.string.variable_market_currency)
                    TextFormatter.setFormattedText(
                            arrayOf<Any?>(exchange.baseCurrency?.uppercase(Locale.getDefault()),
                                    exchange.quoteCurrency?.uppercase(Locale.getDefault())),
                            2, format, marketText)
                }
                Unit
            }
            14 -> {
                val listener = this.capturedParam1 as OrderPlacementListener
                val order = this.capturedParam2 as Order
                // The listener hears of the order before the counter and notifier are updated.
                listener.orderPlaced()
                // BUY and SELL bump the same counter. Any other transaction type throws after
                // orderPlaced has already run, so the notifier below is not reached.
                when (order.transactionType) {
                    OrderTransactionType.BUY -> EventCounter.getInstance().increment(15)
                    OrderTransactionType.SELL -> EventCounter.getInstance().increment(15)
                    else -> throw NoWhenBranchMatchedException()
                }
                val notifier = OrderUpdateNotifier.instance
                // With no notifier instance, or no listener on it, the order is not passed on.
                if (notifier != null) {
                    val updateListener = notifier.listener as OrderUpdateListener?
                    updateListener?.onOrderPlaced(order)
                }
                Unit
            }
            15 -> {
                val subscription = this.capturedParam1 as OrderBookSubscription
                val callback = this.capturedParam2 as OrderBookCallback
                val book = obj as OrderBook
                // The book takes the subscription's mode before the presenter sees it.
                book.mode = subscription.mode
                // The presenter is taken from the callback's target, so the callback must point at
                // an OrderBookPresenter.
                OrderBookPresenter.updateOrderBook(callback.target as OrderBookPresenter, book)
                Unit
            }
            16 -> {
                val link = this.capturedParam1 as GoneMarginAnchorLink
                val anchor = this.capturedParam2 as LayoutAnchor
                val scope = obj as LayoutScope
                val primary = link.primary
                val margin = link.margin
                // This variant differs from variant 11 only in taking the gone margin from the
                // link instead of using 0.
                if (primary) {
                    LayoutScope.linkPrimary(scope, anchor, DimensionConverter.toDimension(scope, margin),
                            DimensionConverter.toDimension(scope, link.goneMargin))
                } else {
                    LayoutScope.linkSecondary(scope, anchor, DimensionConverter.toDimension(scope, margin),
                            DimensionConverter.toDimension(scope, link.goneMargin))
                }
                Unit
            }
            17 -> {
                val state = this.capturedParam2 as MutableStateHolder
                val items = this.capturedParam1 as ArrayList<*>
                val scope = obj as LayoutScope
                val action = ScopeAction(2, items)
                // The flag is set only while the action runs on the scope.
                scope.batching = true
                action.invoke(scope)
                scope.batching = false
                state.value
                Unit
            }
            18 -> PlaceFuturesOrderHandler.handlePlacedOrder(
                this.capturedParam1 as PlaceFuturesOrderHandler, this.capturedParam2 as FuturesOrder, obj as FuturesOrder?)
            19 -> {
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    val map = JsonUtils2.fromJsonMap(str)
                    if (map != null) {
                        val futuresOrder = FuturesOrder.init(map)
                        if (futuresOrder != null) {
                            objInvoke = futuresOrder
                        }
                    }
                }
                // A null body, an unparsable map or a map that FuturesOrder.init rejects all go to
                // the error callback. The success callback is itself a ResponseLambda, so its
                // variant decides what happens next.
                if (objInvoke == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    errorCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(objInvoke)
                }
                Unit
            }
            20 -> {
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    val map = JsonUtils2.fromJsonMap(str)
                    if (map != null) {
                        val order = Order.init(map)
                        if (order != null) {
                            objInvoke = order
                        }
                    }
                }
                // The same three failures go to the error callback here, with Order.init deciding
                // whether the map is an order.
                if (objInvoke == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    errorCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(objInvoke)
                }
                Unit
            }
            21 -> {
                val dispatcher = this.capturedParam1 as ActionDispatcher
                val context = this.capturedParam2 as ActionContext
                val event = obj as ActionEvent
                dispatcher.handler.handle(event, context)
                Unit
            }
            22 -> {
                // This callback may be null. A failed parse then calls neither callback.
                val function2 = this.capturedParam1 as Function2<ApiError, Boolean, Any?>?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                // The parse result alone decides the outcome. A null list goes to the error path
                // and any non-null list, even an empty one, to the success callback.
                val list = (obj as String?)?.let { JsonUtils2.fromJsonList(it) }?.mapNotNull { BrokerExchange.init(it as? Map<String, Any>) }
                if (list == null) {
                    if (function2 != null) {
                        val apiError = ApiError()
                        apiError.message = "API response not found"
                        function2.invoke(apiError, false)
                    }
                } else {
                    successCallback.invoke(list)
                }
                Unit
            }
            23 -> QuickReplyAdapterDelegate.ViewHolder.b(
                this.capturedParam1 as MessageLogEntry.QuickReply,
                this.capturedParam2 as QuickReplyAdapterDelegate.ViewHolder, obj as QuickReplyState)
            24 -> QuickReplyAdapterDelegate.ViewHolder.a(
                this.capturedParam1 as Function1<Any?, Unit>, this.capturedParam2 as MessageLogEntry.QuickReply,
                obj as QuickReplyOption)
            25 -> {
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    val map = JsonUtils2.fromJsonMap(str)
                    if (map != null) {
                        // Any map that parses succeeds, whatever keys it holds.
                        objInvoke = map
                    }
                }
                if (objInvoke == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    errorCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(objInvoke)
                }
                Unit
            }
            26 -> {
                val task = this.capturedParam1 as ResumableTask
                val set = this.capturedParam2 as MutableObjectSet?
                task.resume(obj)
                set?.add(obj)
                Unit
            }
            27 -> {
                val controller = this.capturedParam1 as WorkerController
                val initialCause = this.capturedParam2 as Throwable?
                val error = obj as Throwable?
                synchronized(controller.lock) {
                    var cause: Throwable? = null
                    // The first cause is kept, and a later error is attached to it as suppressed
                    // unless it is a cancellation. With no first cause, closeCause is set to null
                    // even when an error is passed.
                    if (initialCause != null) {
                        if (error != null && error !is CancellationException) {
                            ThrowableUtils.addSuppressed(initialCause, error)
                        }
                        cause = initialCause
                    }
                    controller.closeCause = cause
                    controller.state.update(WorkerState.ShutDown)
                }
                Unit
            }
            28 -> {
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    val map = JsonUtils2.fromJsonMap(str)
                    if (map != null) {
                        // A map that FuturesReduceMarginResponse.init rejects is reported the same
                        // way as a missing body.
                        val response = FuturesReduceMarginResponse.init(map)
                        if (response != null) {
                            objInvoke = response
                        }
                    }
                }
                if (objInvoke == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    errorCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(objInvoke)
                }
                Unit
            }
            else -> {
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    val map = JsonUtils2.fromJsonMap(str)
                    if (map != null) {
                        val title = map["title"] as? String
                        val response: KycUpgradeResponse?
                        if (title != null) {
                            val message = map["message"] as? String
                            if (message != null) {
                                response = KycUpgradeResponse()
                                response.title = title
                                response.message = message
                            } else {
                                response = null
                            }
                        } else {
                            response = null
                        }
                        if (response != null) {
                            objInvoke = response
                        }
                    }
                }
                if (objInvoke == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    errorCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(objInvoke)
                }
                Unit
            }
        }
    }
}
