/*
 * Packs many unrelated zero-argument callbacks into one class. Each instance holds three untyped
 * arguments and a case number. invoke casts the arguments to the types that case expects and runs
 * that case's body. Cases either perform a side effect and return Unit, build and return a log
 * message string, or build a value such as a certificate list or a list item provider. Whoever
 * constructs an instance must pair the case number with arguments of matching types, because a
 * mismatch only shows up when invoke runs, as a ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.widget.RelativeLayout

import com.moengage.core.internal.data.reports.work.DataSyncWorker
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.views.home.HomeActivity

import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.internal.Ref

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

import org.json.JSONObject

import zendesk.conversationkit.android.model.MessageContent
import zendesk.messaging.android.internal.AttachmentIntentsLauncher
import zendesk.messaging.android.internal.conversationscreen.delegates.FileMessageContainerAdapterDelegate
import zendesk.messaging.android.internal.model.MessageLogEntry
import zendesk.ui.android.conversation.textcell.MessageTextKt

/**
 * Implementing the function type lets an instance be passed wherever a () -> Any? lambda is
 * expected; the suppressed warnings come from casting arguments to generic function and collection
 * types.
 */
@Suppress("UNCHECKED_CAST")
class TaskDispatcher : () -> Any? {
    /**
     * Values 0 to 28 select their own branch, and every other value falls into the final else
     * branch.
     */
    val caseIndex: Int
    /**
     * The three arguments mean different things in every branch; their order must match the casts
     * in the chosen case.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    // The leading argument is ignored.
    constructor(ignored: Any?, first: Any?, second: Any?, third: Any?, caseIndex: Int) :
        this(first, second, third, caseIndex)

    override fun invoke(): Any? {
        return when (caseIndex) {
            // Case 0 reads the "action" string from a custom action's key-value pairs, parses it
            // as JSON into a map, turns that map into an action and triggers it on the home
            // activity. A click whose action is not a custom one, or that lacks the key, does
            // nothing.
            0 -> {
                val activityRef = first as ActivityRef
                val clickData = second as ActionClickData
                val actionHandler = third as CustomActionHandler
                try {
                    // This cast is inside the try, so a host activity of another type is logged
                    // like any other failure instead of escaping invoke.
                    val activity = activityRef.activity as HomeActivity
                    val customAction = clickData.action as? CustomAction
                    val actionJson = customAction?.keyValuePairs?.get("action") as? String
                    if (actionJson != null) {
                        val map = JsonUtils.jsonToMap(actionJson)
                        if (map != null) {
                            BaseAction.parseAction(map)?.trigger(activity, null)
                        }
                    }
                } catch (e: Throwable) {
                    // Any throwable from parsing or triggering is logged at level 1 through the
                    // handler's logger, and the branch still returns Unit.
                    Logger3.log(actionHandler.sdkInstance.logger(), 1, e, null, MessageSupplier(actionHandler, 26), 4)
                }
                Unit
            }
            1 -> AttachmentIntentsLauncher.b(
                first as AttachmentIntentsLauncher,
                second as Intent,
                third as (Any?) -> Any?
            )
            // Case 2 marks the task finished first, then decrements the shared counter only if the
            // counter still carries the slot this callback was created with.
            2 -> {
                val task = first as PendingTask
                val counter = second as StateCounter
                val slot = third as Ref.IntRef
                task.finish()
                val state = counter.state
                val expected = slot.element
                // Decrement only while bits 27..30 still hold the expected slot.
                do {
                    val current = state.get()
                } while (!state.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
                Unit
            }
            3 -> {
                (first as ExchangeUpdateCallback).invoke((second as AppConfig).findCurrency(third as String))
                Unit
            }
            // Case 4 sends the member request first. It then stores the chosen quote currency only
            // when a user profile exists, and finally calls the completion callback when one was
            // given.
            4 -> {
                val config = first as BaseAppConfig
                val currency = second as String
                val onComplete = third as (() -> Any?)?
                val request: ApiRequest = MembersMeRequest()
                request.execute(request.createRequest(null))
                config.userProfile?.setPreferredQuoteCurrency(currency)
                onComplete?.invoke()
                Unit
            }
            5 -> {
                val callback = first as ResultCallback
                val config = second as AppConfig
                val currencyType = third as String
                // Only the list under the "inr" key is searched. The callback gets the first
                // exchange whose base currency type equals the argument, or null when the list is
                // absent or nothing matches.
                val exchanges = config.brokerExchanges.get("inr") as CopyOnWriteArrayList<*>?
                val exchange = exchanges?.firstOrNull {
                    (it as BrokerExchange).config.baseCurrency.currencyType == currencyType
                } as BrokerExchange?
                callback.invoke(exchange)
                Unit
            }
            // Case 6 gives the callback every market exchange that has the currency as base or
            // quote, in the original order. Example: for "btc", btc/inr and eth/btc are kept while
            // eth/inr is skipped; with no match the callback gets an empty list.
            6 -> {
                val callback = first as ActionDispatchLambda
                val config = second as AppConfig
                val currency = third as String
                val exchanges = config.getMarketExchanges()
                val matching = ArrayList<Any?>()
                for (item in exchanges) {
                    val exchange = item as MarketExchange
                    if (exchange.baseCurrency != currency && exchange.quoteCurrency != currency) {
                        continue
                    }
                    matching.add(item)
                }
                callback.invoke(matching)
                Unit
            }
            // Case 7 returns null when the responder finds no local bounds for the coordinates;
            // otherwise it returns the bounds moved by the viewport's scroll offset.
            7 -> {
                val responder = first as ScrollResponderNode
                val bounds = ScrollResponderNode.localRectOf(responder, second as PlacedCoordinates, third as BoundsProvider)
                var result: Any? = null
                if (bounds != null) {
                    val viewport = responder.scrollNode
                    // The viewport size must be nonzero before any offset is computed, so a call
                    // before the parents are placed throws here instead of measuring against an
                    // empty viewport.
                    if (PackedSize.isEqual(viewport.viewportSize, 0L)) {
                        InternalErrors.throwIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flips the sign of both packed offset components.
                    result = bounds.translate(
                        viewport.computeScrollOffset(bounds, viewport.viewportSize) xor -0x7fffffff80000000L
                    )
                }
                result
            }
            // This case and cases 12, 13, 14, 18, 22, 24, 25 and 26 return a log string instead of
            // Unit. A bare cast with no variable still checks the argument's type and throws on a
            // mismatch.
            8 -> {
                first as CampaignResponseHandler
                val campaign = second as CampaignPayload
                val error = third as CampaignError
                "InApp_11.0.0_CampaignResponseHandler handleCampaignPayloadError() : Campaign: " + campaign.campaignId +
                    ", Error: " + error
            }
            // Case 9 replaces the input list with the list returned by the pinner's b when b is
            // set and that call yields non-null. Either way, every entry is then cast to
            // X509Certificate, so a certificate of another type throws.
            9 -> {
                val pinner = first as CertificatePinner
                var certificates = second as List<Certificate>
                val hostname = third as String
                val cleaner = pinner.b
                if (cleaner != null) {
                    val cleaned = cleaner.a(hostname, certificates)
                    if (cleaned != null) {
                        certificates = cleaned
                    }
                }
                certificates.map { it as X509Certificate }
            }
            10 -> {
                val pinner = first as CertificatePinner
                val handshake = second as Handshake
                val address = third as Address
                // The !! makes case 10 throw a NullPointerException when the pinner's b is null;
                // otherwise the result of b's a call is returned unchanged.
                val cleaner = pinner.b!!
                val certificates = handshake.a()
                cleaner.a(address.h.d, certificates)
            }
            // Case 11 settles pending bring-into-view requests from the end of the queue, then
            // stores a new scroll delta in the target.
            11 -> {
                val node = first as ScrollViewportNode
                val target = second as ScrollTargetRef
                val animation = third as ScrollAnimation
                val requests = node.requests
                // Each pass looks at the newest request. If its bounds are null or fully visible,
                // it is removed and its continuation is resumed with success. The loop stops when
                // the queue is empty or when a request is still partly out of view, and that
                // request stays queued. Example: with A, B, C queued and only B off-screen, C is
                // resumed, then B stops the loop, and A keeps waiting.
                while (true) {
                    val vector = requests.vector as ObjectVector
                    var size = vector.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        CollectionErrors.throwNoSuchElement("MutableVector is empty.")
                        return null
                    }
                    size--
                    val bounds = (vector.content[size] as BringIntoViewRequest).currentBounds.invoke() as Bounds?
                    if (if (bounds == null) false else !node.isFullyVisible(bounds, node.viewportSize)) {
                        break
                    }
                    val pending = requests.vector as ObjectVector
                    (pending.removeAt(pending.size - 1) as BringIntoViewRequest).continuation
                        .resumeWith(Result.success(Unit))
                }
                // Focus tracking turns off once the focused child is fully visible.
                if (node.trackFocus) {
                    val focused = node.focusedChildBounds()
                    if (focused != null && node.isFullyVisible(focused, node.viewportSize)) {
                        node.trackFocus = false
                    }
                }
                // The delta is computed only after the queue and the focus flag are updated.
                target.value = ScrollViewportNode.calculateScrollDelta(node, animation)
                Unit
            }
            12 -> {
                val worker = first as DataSyncWorker
                val syncType = second as String
                val triggerPoint = third as SyncTriggerPoint
                val builder = StringBuilder()
                StringAppender.appendAll(builder, worker.c, " doWork() : Sync Type: ", syncType, ", Trigger Point: ")
                builder.append(triggerPoint).toString()
            }
            13 -> {
                first as DeliveryLogger
                val campaign = second as InAppCampaign
                val reason = third as String
                val builder = StringBuilder("InApp_11.0.0_DeliveryLogger updateStatForCampaign() : Campaign-id: ")
                Comparator.appendAndBuild(builder, campaign.meta.campaignId, ", reason: ", reason)
            }
            14 -> {
                val event = first as EnrichedEvent
                val eventName = second as String
                val eventAttribute = third as JSONObject
                "TriggerEvaluator_3.0.0_Evaluator evaluateEnrichedEvent() : event = " + event +
                    ", eventNameToBeMatch = " + eventName + ", eventAttributeToBeMatch = " + eventAttribute
            }
            // Case 15 forwards the container, callback and file content to the view holder's
            // static j and returns its result.
            15 -> FileMessageContainerAdapterDelegate.ViewHolder.j(
                first as MessageLogEntry.FileMessageContainer,
                second as (Any?) -> Any?,
                third as MessageContent.File
            )
            // Case 16 hands the view and the in-app action to the bridge's handler together with
            // the bridge's own activity.
            16 -> {
                val bridge = first as HtmlJavaScriptBridge
                val view = second as View
                val action = third as InAppAction
                bridge.actionHandler.handleAction(view, action, bridge.activity)
                Unit
            }
            // Case 17 builds a web view for an HTML campaign and adds it to the container. A
            // failure after the casts is logged and reported for the campaign, marked on the
            // instance's repository, and sent as a failure event to the render callback when one
            // exists.
            17 -> {
                val viewBuilder = first as HtmlViewBuilder
                val assetPath = second as String
                val container: ViewGroup = third as RelativeLayout
                val campaign = viewBuilder.campaign
                val sdkInstance = viewBuilder.sdkInstance
                try {
                    Logger3.log(sdkInstance.logger(), 0, null, null, InAppLogSupplier(viewBuilder, 0), 7)
                    val activity = InAppModuleState.currentActivity()
                    val webView = InAppWebView(activity)
                    webView.id = View.generateViewId()
                    val config = InAppRepositoryProvider.forInstance(sdkInstance).htmlConfig
                    val settings = webView.settings
                    // The web settings copy the instance's HTML config, except zoom controls,
                    // which are always hidden.
                    settings.javaScriptEnabled = config.javaScriptEnabled
                    settings.useWideViewPort = config.useWideViewPort
                    settings.loadWithOverviewMode = config.loadWithOverviewMode
                    settings.displayZoomControls = false
                    settings.domStorageEnabled = config.domStorageEnabled
                    settings.allowFileAccess = config.allowFileAccess
                    // -1 is MATCH_PARENT for both width and height, so the web view fills the
                    // container.
                    val params = RelativeLayout.LayoutParams(-1, -1)
                    webView.webViewClient = InAppWebViewClient(campaign)
                    val bridgeActivity = InAppModuleState.currentActivity()
                    val parentView = viewBuilder.parentView
                    // The bridge is exposed to page scripts under this name, so the campaign HTML
                    // can call into native code bound to the current activity, campaign and parent
                    // view.
                    webView.addJavascriptInterface(
                        HtmlJavaScriptBridge(bridgeActivity, campaign, parentView, sdkInstance),
                        "moengageInternal"
                    )
                    webView.loadDataWithBaseURL("file://$assetPath/", campaign.htmlContent, "text/html", "utf-8", null)
                    webView.layoutParams = params
                    // Colour 0 is fully transparent, so only the HTML's own background shows.
                    webView.setBackgroundColor(0)
                    InAppRepositoryProvider.forInstance(sdkInstance)
                    container.addView(webView)
                } catch (e: Throwable) {
                    val supplier = InAppLogSupplier(viewBuilder, 1)
                    val formatter = ErrorFormatter(11)
                    LogDispatcher.logError(DefaultLoggers.forLevel(1), e, formatter, supplier)
                    RenderingErrorReporter.report(e, campaign, sdkInstance)
                    // The failure flag is kept on the same per-instance repository that supplied
                    // the HTML config.
                    InAppRepositoryProvider.forInstance(sdkInstance).renderingFailed = true
                    val callbackHolder = viewBuilder.renderCallback
                    if (callbackHolder != null) {
                        val event = RenderEvent(RenderFailure.INSTANCE, "HTML in-app Rendering failed", null)
                        callbackHolder.listener.handle(event)
                    }
                }
                Unit
            }
            18 -> {
                val client = first as InAppWebViewClient
                val error = second as WebResourceError
                val request = third as WebResourceRequest
                client.tag + " onReceivedError() : description : " + error.description + ", errorCode: " +
                    error.errorCode + " , failingUrl: " + request.url
            }
            // Case 19 unregisters only when the shared flag says registration happened, since
            // unregisterNetworkCallback throws for a callback that was never registered.
            19 -> {
                val registered = first as Ref.BooleanRef
                val manager = second as ConnectivityManager
                val callback = third as ConstraintNetworkCallback
                if (registered.element) {
                    WorkLogger.get().debug(WorkConstraintsHelper.TAG, "NetworkRequestConstraintController unregister callback")
                    manager.unregisterNetworkCallback(callback)
                }
                Unit
            }
            // Case 20 reads both state values and runs the count lambda at invoke time, narrowing
            // the number to Int, so each call captures the latest values.
            20 -> {
                val contentState: ValueHolder = first as ComposerState
                val itemsState: ValueHolder = second as ComposerState
                val count = third as () -> Any?
                IntervalContent(
                    contentState.getValue() as ItemFactory,
                    itemsState.getValue() as (Any?) -> Any?,
                    (count.invoke() as Number).toInt()
                )
            }
            // Case 21 builds a list item provider from the current intervals and the nearest index
            // range, with the key-to-index map built from that same range and those intervals.
            21 -> {
                val intervalsState = first as DerivedValue
                val state = second as SourceHolder
                val itemScope = third as ItemScope
                val intervals = intervalsState.getValue() as ItemIntervals
                val range = (state.scrollPosition.nearestRangeState as RangeState).getValue() as IntRange
                val keyIndexMap = KeyIndexMap(range, intervals)
                LazyListItemProvider(state, intervals, itemScope, keyIndexMap)
            }
            // The message ends with true or false, depending on whether the bitmap argument is
            // non-null.
            22 -> {
                first as BitmapMemoryCache
                val url = second as String
                val bitmap = third as Bitmap?
                StringBuilder("PushBase_10.0.0_MemoryCache getBitmapFromUrl(): Cache for image ")
                    .append(url).append(" exists - ").append(bitmap != null).toString()
            }
            // Case 23 forwards both callbacks and the range to the static c and returns its
            // result.
            23 -> MessageTextKt.c(first as (Any?) -> Any?, second as (Any?) -> Any?, third as ItemRange)
            24 -> {
                val module = first as TriggerModule
                val campaignId = second as String
                val triggerPoint = third as TriggerPoint
                "TriggerEvaluator_3.0.0_ModuleCacheManager addCampaignToPendingCampaigns() : module = " + module +
                    ", campaignId = " + campaignId + ", triggerPoint = " + triggerPoint
            }
            25 -> {
                val module = first as TriggerModule
                val failureReason = second as EvaluationFailureReason
                val campaignIds = third as Set<*>
                "TriggerEvaluator_3.0.0_ModuleCacheManager notifyCampaignEvaluationFailed() : module = " + module +
                    ", failureReason = " + failureReason + ", campaignIds = " + campaignIds
            }
            26 -> {
                val widget = first as WidgetPositionState
                val from = second as WidgetLayoutState
                val to = third as WidgetLayoutState
                widget.tag + " onExpandStart(): campaignId=" + widget.campaignId + ", from=" + from + ", to=" + to +
                    ", hadDrag=" + widget.hadDrag
            }
            // Cases 27 and 28 and the else branch each check the context and payload types by
            // casting, then log through the listener's logger with supplier variants 1, 5 and 3
            // respectively.
            27 -> {
                val holder = first as PushPayloadHolder
                second as Context
                val event: PushEventBase = third as CampaignPush
                val listener = holder.pushMessageListener
                event.payload as Bundle
                Logger3.log(listener.a.logger(), 0, null, null, PushLogSupplier(listener, 1), 7)
                Unit
            }
            28 -> {
                val holder = first as PushPayloadHolder
                second as Context
                third as Bundle
                val listener = holder.pushMessageListener
                Logger3.log(listener.a.logger(), 0, null, null, PushLogSupplier(listener, 5), 7)
                Unit
            }
            else -> {
                // Every case number outside 0 to 28, negative ones included, lands here, so a
                // wrong index normally fails on the PushClickEvent cast.
                val holder = first as PushPayloadHolder
                second as Context
                val event: PushEventBase = third as PushClickEvent
                val listener = holder.pushMessageListener
                event.payload as Bundle
                Logger3.log(listener.a.logger(), 0, null, null, PushLogSupplier(listener, 3), 7)
                Unit
            }
        }
    }
}
