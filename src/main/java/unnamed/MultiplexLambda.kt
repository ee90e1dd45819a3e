/*
 * Packs many unrelated one-argument callbacks into a single function type: three untyped captured
 * values and a dispatchIndex are fixed when the object is built, and invoke picks a branch by that
 * index, casts the captures and its argument to the types that branch expects, and runs it. The
 * secondary constructors reorder their arguments into captured1..captured3 and fix the index, so
 * they must stay in step with the casts in the matching branch. A capture or argument of the wrong
 * type surfaces as a ClassCastException only when invoke runs, not at construction. Branches cover
 * scrolling, text-field drawing and key handling, order and position filtering, dialogs, campaign
 * message storage and editor undo history, and each returns Unit, a forwarded call's result, or a
 * computed value.
 */
package unnamed

import androidx.lifecycle.lifecycleScope

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import com.taldaria.wazirx.models.ExchangeInfo
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.OrderBook
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.models.futures.FuturesOrderBook
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.models.futures.FuturesPositionAutoTopupResponse
import com.taldaria.wazirx.views.exchange.spot.SpotExchangeActivity
import java.io.FileWriter
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import zendesk.conversationkit.android.model.Message
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.delegates.AdapterDelegatesHelper
import zendesk.messaging.android.internal.conversationscreen.delegates.ImageMessageContainerAdapterDelegate
import zendesk.messaging.android.internal.conversationscreen.delegates.QuickReplyAdapterDelegate
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView
import zendesk.messaging.android.internal.model.MessageAuthorLabel
import zendesk.messaging.android.internal.model.MessageLogEntry
import zendesk.messaging.android.internal.model.MessagingTheme
import zendesk.storage.android.internal.ComplexStorage
import zendesk.ui.android.common.retryerror.RetryErrorState
import zendesk.ui.android.conversation.messagelabel.MessageLabelRendering
import zendesk.ui.android.conversation.quickreply.QuickReplyRendering

/**
 * Immutable holder of three captured values plus a branch selector; the primary constructor stores
 * arguments as given, so a caller must pass them in exactly the order the chosen branch casts
 * captured1, captured2 and captured3.
 */
class MultiplexLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val dispatchIndex: Int
) : (Any?) -> Any? {

    /**
     * Builds branch 16: exchangeInfo becomes captured1, onSuccess captured2 and onError captured3,
     * which is the order branch 16 casts them in.
     */
    constructor(
        loader: OrderBookLoader?,
        exchangeInfo: ExchangeInfo?,
        onSuccess: Function1<*, *>?,
        onError: Function2<*, *, *>?
    ) : this(exchangeInfo, onSuccess, onError, 16)

    /**
     * Builds branch 2 with owner as captured1, job as captured2 and scope as captured3, matching
     * the ScrollAnimationOwner, CancellableJob and ScrollingScope casts there.
     */
    constructor(
        owner: ScrollAnimationOwner?,
        configuration: ScrollConfiguration?,
        job: CancellableJob?,
        scope: ScrollingScope?
    ) : this(owner, job, scope, 2)

    /**
     * Builds branch 19 with registry, context, listener in that order, so captured2 is the Context
     * and captured3 the ChangeListener; branch 19 therefore reads captured3 before captured2.
     */
    constructor(registry: ListenerRegistry?, listener: ChangeListener?, context: Context?) :
        this(registry, context, listener, 19)

    /**
     * Builds branch 18 with the computed state and the two child lists as captures 1 to 3.
     */
    constructor(state: ComputedState?, children: ArrayList<*>?, otherChildren: List<*>?, flag: Boolean) :
        this(state, children, otherChildren, 18)

    /**
     * Builds branch 8: consumed becomes captured1 (the last value already handed on), consumer
     * captured2, and velocity captured3, which receives the latest velocity each frame.
     */
    constructor(consumed: FloatBox?, consumer: ScrollConsumer?, velocity: FloatBox?, config: DecayConfig?) :
        this(consumed, consumer, velocity, 8)

    /**
     * Marks a stored inbox message as clicked using the push payload in captured1; it matches by
     * campaign id when a row with that id exists and otherwise by the received-time field, and
     * always returns Unit.
     */
    private fun markCampaignMessageClicked(event: Any?): Any? {
        // The three casts run outside the try, so a wrong capture type propagates instead of being
        // logged.
        val bundle: BaseBundle = captured1 as Bundle
        val context = captured2 as Context
        val sdkInstance = captured3 as SdkInstance
        // Repository lookup also sits outside the try; its sdkInstance supplies the logger used
        // for every log call below.
        val repository = InboxRepositories.get(context, sdkInstance).repository
        val instance = repository.sdkInstance
        val storage = repository.storage
        try {
            // A payload without a campaign id updates nothing and falls straight through to the
            // Unit return.
            val campaignId = bundle.getString("gcm_campaign_id")
            if (campaignId != null) {
                val values = ContentValues()
                // The same single-column ContentValues serves both update paths, so only the
                // msgclicked column ever changes.
                values.put("msgclicked", true)
                // Matching by campaign id is preferred; the received-time path is only a fallback
                // when no stored row carries this id.
                if (repository.isCampaignStored(campaignId)) {
                    val database = storage.dao.database
                    try {
                        (database.openHelper as MessagesDbHelper).writableDatabase
                            .update("MESSAGES", values, "campaign_id = ? ", arrayOf(campaignId))
                    } catch (e: Throwable) {
                        // A failed update is logged here and swallowed, so the outer catch never
                        // sees database errors from this path.
                        ErrorLogger.logThrowable(e, DatabaseErrorMessage(database, 2), 4)
                    }
                } else {
                    // The -1 default marks a missing received time, since getLong returns the
                    // default when the key is absent.
                    val receivedTime = bundle.getLong("MOE_MSG_RECEIVED_TIME", -1L)
                    if (receivedTime == -1L) {
                        // With neither a stored campaign id nor a received time there is no way to
                        // find the row, so only a log entry is written.
                        SdkLog.print(instance.logger(), 0, null, null, RepositoryMessage(repository, 23), 7)
                    } else {
                        // The gtime column is matched against the decimal string of the long,
                        // because selection arguments are passed as strings.
                        val database = storage.dao.database
                        try {
                            (database.openHelper as MessagesDbHelper).writableDatabase
                                .update("MESSAGES", values, "gtime = ? ", arrayOf(receivedTime.toString()))
                        } catch (e: Throwable) {
                            // As on the campaign-id path, a database failure is logged and
                            // swallowed rather than rethrown.
                            ErrorLogger.logThrowable(e, DatabaseErrorMessage(database, 2), 4)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Catches any other failure inside the try, such as one thrown by isCampaignStored,
            // and logs it with the throwable attached.
            SdkLog.print(instance.logger(), 1, e, null, RepositoryMessage(repository, 27), 4)
        }
        return Unit
    }

    /**
     * Applies a list of edit commands through the processor, pushes the new value to the active
     * input session if one exists, then reports it via the callback.
     */
    private fun applyEditCommands(commands: Any?): Any? {
        val processor = captured1 as CommandProcessor
        val onValueChange = captured2 as Function1<Any?, Any?>
        // The session is read through an ObjectRef at call time, so a session set or cleared after
        // construction is honoured.
        val sessionRef = captured3 as Ref.ObjectRef<*>
        val list = commands as List<*>
        // A null session skips the input-session update; the value-change callback still runs.
        val session = sessionRef.element as ImeSession?
        val newValue = processor.applyCommands(list)
        if (session != null) {
            // The session is updated before onValueChange runs, so the callback sees a session
            // already holding newValue.
            session.updateState(null, newValue)
        }
        onValueChange.invoke(newValue)
        return Unit
    }

    /**
     * Selects the branch by dispatchIndex; indices 0 to 28 have their own branches and any other
     * value, including negatives, falls into the key-command branch at the end. Most branches
     * yield Unit, forwarding branches yield the callee's result, and a few return early from
     * inside.
     */
    override fun invoke(p1: Any?): Any? {
        return when (dispatchIndex) {
            // Passes the author label, context, theme and the incoming rendering to
            // AdapterDelegatesHelper.b and returns its result unchanged.
            0 -> {
                val messageAuthorLabel = captured1 as MessageAuthorLabel
                val context = captured2 as Context
                val messagingTheme = captured3 as MessagingTheme
                val messageLabelRendering = p1 as MessageLabelRendering
                AdapterDelegatesHelper.b(messageAuthorLabel, context, messagingTheme, messageLabelRendering)
            }
            // captured2 is passed without a cast; captured3 must be a Class and the argument a
            // FileWriter, and ComplexStorage.a's result is returned.
            1 -> {
                val complexStorage = captured1 as ComplexStorage
                val captured3v = captured3 as Class<*>
                val p1v = p1 as FileWriter
                ComplexStorage.a(complexStorage, captured2, captured3v, p1v)
            }
            // Feeds one animation frame's scroll delta into the scrolling scope and cancels the
            // animation job when less than the requested distance was scrolled.
            2 -> {
                val ur = captured1 as ScrollAnimationOwner
                val quick = captured2 as CancellableJob
                val maxWant = captured3 as ScrollingScope
                val argAsFloat = p1 as Float

                // With reverseDirection false the sign is -1, so the incoming delta is negated
                // before scrolling; with it true the delta passes through unchanged.
                val direction = if (ur.reverseDirection) 1.0f else -1.0f
                val amount = direction * argAsFloat
                val logic = ur.scrollLogic
                // The signed amount is turned into an offset along the scroll axis and reversed if
                // the scroll logic requires, before performScroll sees it.
                val gotAmount = logic.reverseIfNeeded(logic.toOffset(amount))
                val scopeLogic = maxWant.logic
                // The result goes back through the same reversal and sign, giving a value on the
                // same scale as the incoming float so the two can be compared.
                val res = scopeLogic.performScroll(scopeLogic.scrollScope, gotAmount, 1)
                val remaining = logic.toFloat(logic.reverseIfNeeded(res)) * direction

                // Example: reverseDirection false, p1 = 10f, so -10 is scrolled; if the
                // mapped-back result is 4f, then |4| < |10| and the job is cancelled with the
                // message ending "(4.0 < 10.0)".
                if (abs(remaining) < abs(argAsFloat)) {
                    val cancellation = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed (" + remaining + " < " +
                            argAsFloat + ")"
                    )
                    // Setting the cause to null fixes it as none; Throwable allows initCause only
                    // once, so any later attempt to attach a cause to this exception throws
                    // IllegalStateException.
                    cancellation.initCause(null)
                    quick.cancel(cancellation)
                }
                Unit
            }
            // Forwards the nullable captured string, coordinator, view model and the nullable
            // incoming string to ConversationScreenCoordinator.i and returns its result.
            3 -> {
                val maybeHandoverMessage = captured1 as String?
                val coordinator = captured2 as ConversationScreenCoordinator
                val viewModel = captured3 as ConversationScreenViewModel
                val message = p1 as String?
                ConversationScreenCoordinator.i(maybeHandoverMessage, coordinator, viewModel, message)
            }
            // Forwards to ConversationScreenView.v with the incoming RetryErrorState as the last
            // argument; the result is returned as is.
            4 -> ConversationScreenView.v(
                captured1 as ConversationScreenView,
                captured2 as Context,
                captured3 as String?,
                p1 as RetryErrorState
            )
            // Same shape as the previous branch but forwards to ConversationsListScreenView.s.
            5 -> ConversationsListScreenView.s(
                captured1 as ConversationsListScreenView,
                captured2 as Context,
                captured3 as String?,
                p1 as RetryErrorState
            )
            // Draws a text field's content into the incoming drawing scope: at most one highlight,
            // then the text itself, clipped to the layout bounds when the text overflows them.
            6 -> {
                val focusRequester1 = captured1 as TextFieldLayoutState
                val captured2v = captured2 as EditorValue
                val measureScope = captured3 as OffsetMapper
                val p1v = p1 as DrawingScope

                // Without a layout result nothing is drawn and the branch yields Unit.
                val shape = focusRequester1.layoutResult()
                if (shape != null) {
                    val textLayoutResult = p1v.drawContext().canvas()
                    // Three ranges are checked in priority order, the preview highlight, then the
                    // deletion preview, then the editor selection, and only the first
                    // non-collapsed one is painted.
                    val containerSize = (focusRequester1.previewHighlightRange.value as TextSelectionRange).packedValue
                    val key = (focusRequester1.deletionPreviewRange.value as TextSelectionRange).packedValue
                    val cacheKey = shape.value
                    val color = cacheKey.input
                    val textStyle = cacheKey.paragraphs
                    val outlineCacheKey = focusRequester1.highlightPaint
                    val paddingValues = focusRequester1.selectionBackgroundColor
                    if (!TextSelectionRange.isCollapsed(containerSize)) {
                        // The preview highlight and the plain selection both use the field's
                        // selection background color; only the deletion preview derives its own
                        // color.
                        outlineCacheKey.setColor(paddingValues)
                        val start = TextSelectionRange.min(containerSize)
                        // Both ends pass through checkOffset before the path is built, and a range
                        // whose ends coincide after that is skipped.
                        measureScope.checkOffset(start)
                        val end = TextSelectionRange.max(containerSize)
                        measureScope.checkOffset(end)
                        if (start != end) {
                            textLayoutResult.drawPath(cacheKey.pathForRange(start, end), outlineCacheKey)
                        }
                    } else if (!TextSelectionRange.isCollapsed(key)) {
                        // The deletion preview takes the text style's color as its base.
                        val colorValue = color.style.color()
                        var boxedColor: PackedColor? = PackedColor(colorValue)
                        // 16 is the packed value of an unspecified color
                        if (colorValue == 16L) {
                            boxedColor = null
                        }
                        // An unspecified text color falls back to opaque black.
                        val textColor = if (boxedColor != null) boxedColor.value else -72057594037927936L
                        // Example: an opaque text color (alpha 1.0) gives a highlight alpha of
                        // 0.2; a text color with alpha 0.5 gives 0.1.
                        outlineCacheKey.setColor(PackedColor.withAlpha(PackedColor.alpha(textColor) * 0.2f, textColor))
                        val start = TextSelectionRange.min(key)
                        measureScope.checkOffset(start)
                        val end = TextSelectionRange.max(key)
                        measureScope.checkOffset(end)
                        if (start != end) {
                            textLayoutResult.drawPath(cacheKey.pathForRange(start, end), outlineCacheKey)
                        }
                    } else if (!TextSelectionRange.isCollapsed(captured2v.selection)) {
                        outlineCacheKey.setColor(paddingValues)
                        val range = captured2v.selection
                        val start = TextSelectionRange.min(range)
                        measureScope.checkOffset(start)
                        val end = TextSelectionRange.max(range)
                        measureScope.checkOffset(end)
                        if (start != end) {
                            textLayoutResult.drawPath(cacheKey.pathForRange(start, end), outlineCacheKey)
                        }
                    }
                    // The layout size packs the width in the high and the height in the low 32 bits.
                    val size = cacheKey.size
                    // Example: a layout size with width 100 and height 40 against paragraphs 120
                    // wide gives 100 < 120, so clipping is on; it is also on when lines were cut
                    // off, and always off when the overflow value is 3.
                    val clip = ((size shr 32).toInt() < textStyle.width || textStyle.exceededMaxLines ||
                        (size and 0xffffffffL).toInt() < textStyle.height) && color.overflow != 3
                    if (clip) {
                        // The clip rectangle starts at offset 0 and takes the layout size as
                        // floats, re-packed as raw float bits with width in the high and height in
                        // the low 32 bits.
                        val bounds = RectFactory.fromOffsetAndSize(
                            0L,
                            ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                                ((size and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL)
                        )
                        // Saving before the clip lets the finally block restore the canvas to its
                        // unclipped state.
                        textLayoutResult.save()
                        textLayoutResult.clipRect(bounds)
                    }
                    val spanStyle = color.style.spanStyle
                    val decorationValue = spanStyle.decoration
                    val foreground = spanStyle.foreground
                    // Missing decoration, shadow and draw style fall back to NONE, NONE and a
                    // solid fill, so the paint calls always receive non-null styles.
                    val decoration = decorationValue ?: TextDecorationStyle.NONE
                    val shadowValue = spanStyle.shadow
                    val shadow = shadowValue ?: TextShadow.NONE
                    val drawStyleValue = spanStyle.drawStyle
                    val drawStyle: DrawStyleSpec = drawStyleValue ?: SolidFill.INSTANCE
                    try {
                        val brush = foreground.brush()
                        val unspecified = UnspecifiedForeground.INSTANCE
                        // A brush foreground is painted with the brush and its alpha; otherwise a
                        // solid color is used. An unspecified foreground yields alpha 1.0 on the
                        // brush path and an unspecified color on the color path.
                        if (brush != null) {
                            ParagraphGroup.paintWithBrush(
                                textStyle,
                                textLayoutResult,
                                brush,
                                if (foreground !== unspecified) foreground.alpha() else 1.0f,
                                shadow,
                                decoration,
                                drawStyle
                            )
                        } else {
                            val textColor = if (foreground !== unspecified) foreground.color() else PackedColor.UNSPECIFIED
                            ParagraphGroup.paintWithColor(textStyle, textLayoutResult, textColor, shadow, decoration, drawStyle)
                        }
                    } finally {
                        // The restore is guarded by the same flag as the save, keeping save and
                        // restore balanced even when painting throws.
                        if (clip) {
                            textLayoutResult.restore()
                        }
                    }
                    return Unit
                }
                Unit
            }
            // Completes a pending result once a deferred source finishes, using the incoming
            // throwable to tell failure from success.
            7 -> {
                val actionContext = captured1 as DeferredSource
                val completableObserver = captured2 as CompletableCallback
                val actionResult = captured3 as ResultTransform
                val error = p1 as Throwable?

                if (error != null) {
                    // A CancellationException cancels the observer instead of failing it; this is
                    // the same class coroutine cancellation uses on the JVM, so coroutine
                    // cancellations also take this path.
                    if (error is CancellationException) {
                        completableObserver.cancel(error)
                    } else {
                        completableObserver.completeExceptionally(error)
                    }
                } else {
                    // Only on success is the source's result read, passed through the transform
                    // and used to complete the observer.
                    completableObserver.complete(actionResult.invoke(actionContext.result()))
                }

                Unit
            }
            // Hands the animated value's per-frame change to a scroll consumer and stops the
            // animation when the consumer takes noticeably less than offered.
            8 -> {
                val targetStore = captured1 as FloatBox
                val requestHandler = captured2 as ScrollConsumer
                val cache = captured3 as FloatBox
                val state = p1 as AnimationScope
                // The request is the distance since the last frame: current value minus the value
                // stored in captured1.
                val request = (state.currentValue.value as Number).toFloat() - targetStore.value
                val response = requestHandler.consume(request)
                // The stored value always advances to the current value even if the consumer took
                // less, so the next request is only the new frame's change.
                targetStore.value = (state.currentValue.value as Number).toFloat()
                // The animation's current velocity, converted to a float, is left in captured3 for
                // whoever reads it after the animation.
                cache.value = (state.animation.velocityConverter.invoke(state.velocityVector) as Number).toFloat()
                // Example: stored 100, current 110, request 10; a consumer returning 9.2 leaves a
                // gap of 0.8 > 0.5, so the animation is cancelled, while 9.6 (gap 0.4) lets it
                // continue.
                if (Math.abs(request - response) > 0.5f) {
                    state.cancelAnimation()
                }
                Unit
            }
            // Fills a menu builder from the styled content's items in their listed order, turning
            // actions into clickable entries, text-processing items into platform entries and
            // separators into separator rows.
            9 -> {
                val styledText = captured1 as StyledContent
                val uriHandler = captured2 as Context
                val theme = captured3 as MenuHandler
                val p1v = p1 as MenuItemsBuilder

                val items = styledText.items
                val size = (items as Collection<*>).size
                for (i in 0 until size) {
                    val item = items[i] as ContentItem
                    if (item is ActionItem) {
                        val label = ActionLabel(item, 0)
                        // An icon id of 0 means no icon, so null is passed and only the label is
                        // shown.
                        val icon = if (item.iconId == 0) {
                            null
                        } else {
                            ComposableBlock(ActionIcon(item, 0), true, -1930700965)
                        }
                        MenuItemsBuilder.addItem(p1v, label, icon, ClickAction(8, item, theme), 6)
                    } else if (item is TextClassificationItem) {
                        // Text-processing entries are added only on API level 28 or newer; on
                        // older devices these items are skipped without a placeholder.
                        if (Build.VERSION.SDK_INT >= 28) {
                            PlatformMenuItems.addProcessTextItems(p1v, uriHandler, item)
                        }
                    } else if (item is SeparatorItem) {
                        // Separators go straight into the builder's entries list rather than
                        // through addItem.
                        p1v.entries.add(MenuSeparator.INSTANCE)
                    }
                }
                Unit
            }
            // On a pointer change, records it in the velocity tracker, computes a velocity capped
            // by the system's maximum fling speed, resets the tracker and, if a channel is set,
            // sends a drag-end event carrying that velocity.
            10 -> {
                val wantedVersion = captured1 as VelocityTrackerHolder
                val pointerNode = captured2 as PointerInputNode
                val buyOrders = captured3 as DragStateNode
                val pressGestureScope = p1 as PointerChange

                // The incoming change is added before the velocity is computed, so the last sample
                // counts.
                VelocityTracking.addPointerInput(wantedVersion, pressGestureScope, 0L)
                val press = pointerNode as SuspendingPointerNode
                val currentValue = NodeLookup.requireOwner(press).viewConfiguration.maximumFlingVelocity()
                // The same maximum fling velocity is packed for both axes, making the cap
                // symmetric in x and y.
                val currentVel = VelocityPacking.pack(currentValue, currentValue)
                val tracker = wantedVersion.tracker as PlanarVelocityTracker
                val yTracker = tracker.yTracker
                val xTracker = tracker.xTracker
                val reqVelocityLimit = VelocityValue.x(currentVel)
                val zero = 0.0f
                // Both comparisons are negated, so a zero, negative or NaN limit on either axis
                // reaches illegalArgument.
                if (!(reqVelocityLimit > 0.0f) || !(VelocityValue.y(currentVel) > 0.0f)) {
                    ArgumentChecks.illegalArgument(
                        "maximumVelocity should be a positive value. You specified=" + VelocityValue.describe(currentVel)
                    )
                }
                // Each axis tracker computes its own velocity, capped by the matching component of
                // the limit.
                val limitedVel = VelocityPacking.pack(
                    xTracker.calculateVelocity(VelocityValue.x(currentVel)),
                    yTracker.calculateVelocity(VelocityValue.y(currentVel))
                )
                // Clearing the samples and indices of both trackers and the last timestamp makes
                // the next gesture start with an empty history.
                xTracker.samples.fill(null)
                xTracker.index = 0
                yTracker.samples.fill(null)
                yTracker.index = 0
                tracker.lastTimestamp = 0L

                val callback = buyOrders.velocityChannel
                if (callback != null) {
                    val marker = GestureConstants.marker
                    // A NaN component, for example from too few samples, is replaced by 0 on that
                    // axis before sending.
                    val clamped = VelocityPacking.pack(
                        if (VelocityValue.x(limitedVel).isNaN()) 0.0f else VelocityValue.x(limitedVel),
                        if (!VelocityValue.y(limitedVel).isNaN()) VelocityValue.y(limitedVel) else zero
                    )
                    // trySend does not suspend and its result is not checked, so an event the
                    // channel cannot accept is not retried here.
                    callback.trySend(DragEndEvent(clamped))
                }

                Unit
            }
            // Forwards socket orders for the futures book to FuturesOrderBook.onSocketOrders with
            // the captured book, string and nullable listener.
            11 -> FuturesOrderBook.onSocketOrders(
                captured1 as FuturesOrderBook,
                captured2 as String?,
                captured3 as FuturesOrderBook.OrderBookLoadListener?,
                p1 as List<*>?
            )
            // Reads the cached futures orders and passes them to the callback, narrowed to one
            // exchange when captured3 names one.
            12 -> {
                val container = captured1 as Function1<Any?, Any?>
                val onFetchedFuture = captured2 as FuturesOrdersCache
                val exchangeName = captured3 as String?

                val futures = onFetchedFuture.orders

                // Example: orders on exchanges A, B, A with exchangeName A yield a new list of the
                // two A orders in their original order; a null exchangeName passes the cached list
                // itself.
                val filteredFutures: Any? = if (exchangeName == null) {
                    futures
                } else if (futures != null) {
                    val list = ArrayList<Any?>()
                    for (element in futures as Iterable<*>) {
                        if ((element as FuturesOrder).exchangeConfig.exchange == exchangeName) {
                            list.add(element)
                        }
                    }
                    list
                } else {
                    null
                }

                // The callback receives the unfiltered list, a new filtered list (possibly empty),
                // or null when the cache held none.
                container.invoke(filteredFutures)
                Unit
            }
            // Same filtering as the futures-order branch, applied to cached futures positions
            // matched by their exchangeInfo and delivered to a positions listener.
            13 -> {
                val container = captured1 as PositionsListener
                val onFetchedFuture = captured2 as FuturesPositionsCache
                val exchangeName = captured3 as String?

                val futures = onFetchedFuture.positions

                val filteredFutures: Any? = if (exchangeName == null) {
                    futures
                } else if (futures != null) {
                    val list = ArrayList<Any?>()
                    for (element in futures as Iterable<*>) {
                        if ((element as FuturesPosition).exchangeInfo.exchange == exchangeName) {
                            list.add(element)
                        }
                    }
                    list
                } else {
                    null
                }

                container.invoke(filteredFutures)
                Unit
            }
            // Handles a successful auto top-up response: locks the open dialog, runs the dismiss
            // action, then passes the response on.
            14 -> {
                val captured1v = captured1 as Ref.ObjectRef<*>
                val onCancel = captured2 as DismissAction
                val onConfirm = captured3 as ResultHandler

                val response = p1 as FuturesPositionAutoTopupResponse
                // The dialog is read from the ObjectRef at call time and may be null, in which
                // case only the two callbacks run.
                val alertDialog: Dialog? = captured1v.element as BlockingDialog?

                alertDialog?.setCancelable(false)
                // The order is fixed: the dialog is made non-cancelable first, then the dismiss
                // action runs, then the result handler receives the response.
                onCancel.invoke()
                onConfirm.invoke(response)
                Unit
            }
            // Error counterpart of the previous branch: the same ApiError goes to the error action
            // first and then to the result handler.
            15 -> {
                val captured1v = captured1 as Ref.ObjectRef<*>
                val onCancelled = captured2 as ErrorAction
                val onConfirm = captured3 as ResultHandler

                val response = p1 as ApiError
                val dialog: Dialog? = captured1v.element as BlockingDialog?
                dialog?.setCancelable(false)
                onCancelled.invoke(response)
                onConfirm.invoke(response)
                Unit
            }
            // Parses a raw order-book JSON string into an OrderBook for the captured exchange and
            // reports success or a synthetic error.
            16 -> {
                val exchangeInfo = captured1 as ExchangeInfo?
                val onSuccess = captured2 as Function1<Any?, Any?>
                val onError = captured3 as Function2<Any?, Any?, Any?>?
                val orderBook = p1 as String?

                var result: Any? = null
                // A null string skips parsing and goes straight to the error path, as does a parse
                // that yields no book.
                if (orderBook != null) {
                    val book = OrderBook.Companion.init(JsonParsing.parseObject(orderBook), exchangeInfo)
                    if (book != null) {
                        result = book
                    }
                }

                // With no error callback, a failure produces no call at all.
                if (result != null) {
                    onSuccess.invoke(result)
                } else if (onError != null) {
                    val error = ApiError()
                    error.errorMessage = "API response not found"
                    // The error carries the fixed message "API response not found" and false as
                    // the second argument.
                    onError.invoke(error, false)
                }
                Unit
            }
            // Forwards the view holder, image container, message callback and incoming message to
            // ImageMessageContainerAdapterDelegate.ViewHolder.o and returns its result.
            17 -> {
                val imageView = captured1 as ImageMessageContainerAdapterDelegate.ViewHolder
                val messageContainer = captured2 as MessageLogEntry.ImageMessageContainer
                val callback = captured3 as (Message) -> Unit
                val message = p1 as Message
                ImageMessageContainerAdapterDelegate.ViewHolder.o(imageView, messageContainer, callback, message)
            }
            // Applies two lists of actions to a build scope inside an active window, then reads a
            // computed state.
            18 -> {
                val derivedState: ReadableState = captured1 as ComputedState
                val children = captured2 as ArrayList<*>
                val weirdChildren = captured3 as List<*>
                val scopeImpl = p1 as BuildScope

                // The scope is active while both lists run: every element of the first list, then
                // every element of the second, each in index order.
                scopeImpl.active = true
                val size = children.size
                for (i in 0 until size) {
                    (children[i] as ScopeAction).applyTo(scopeImpl)
                }
                val otherSize = (weirdChildren as Collection<*>).size
                for (i in 0 until otherSize) {
                    (weirdChildren[i] as ScopeAction).applyTo(scopeImpl)
                }
                scopeImpl.active = false

                // The value is read after the scope is marked inactive and the result is
                // discarded; the branch yields Unit.
                derivedState.value
                Unit
            }
            // Registers a change listener on the registry, delivering callbacks on the context's
            // main executor.
            19 -> {
                val logCategory = captured1 as ListenerRegistry
                val completable = captured3 as ChangeListener
                val category = captured2 as Context
                val materialsResult = p1 as Void?

                logCategory.addListener(completable, ContextExecutors.mainExecutor(category))

                // Returns the incoming argument, which as a Void? can only be null.
                materialsResult
            }
            // Forwards socket orders for the spot book to OrderBook.onSocketOrders.
            20 -> OrderBook.onSocketOrders(
                captured1 as OrderBook,
                captured2 as String?,
                captured3 as OrderBook.OrderBookLoadListener?,
                p1 as List<*>?
            )
            // Forwards the quick-reply entry, view holder, callback and incoming rendering to
            // QuickReplyAdapterDelegate.ViewHolder.c and returns its result.
            21 -> {
                val p1v = captured1 as MessageLogEntry.QuickReply
                val p2 = captured2 as QuickReplyAdapterDelegate.ViewHolder
                val p3 = captured3 as (Any?) -> Unit
                val r = p1 as QuickReplyRendering
                QuickReplyAdapterDelegate.ViewHolder.c(p1v, p2, p3, r)
            }
            // Registers an entry under a key, accepting each key once per registry.
            22 -> {
                val registry = captured1 as KeyedRegistry
                val key = captured2
                val entry = captured3 as RegistryEntry

                val usedKeys = registry.usedKeys
                // A key seen before is rejected; otherwise it leaves the pending set and moves
                // into usedKeys with its entry.
                if (!usedKeys.contains(key)) {
                    registry.pending.remove(key)
                    usedKeys.put(key, entry)
                    // The new registration object becomes the branch's result.
                    KeyRegistration(registry, key, entry)
                } else {
                    // The message is assembled from the parts as "Key", the key and "was used
                    // multiple times"; if that helper returns, the branch yields null.
                    Failures.illegalArgument(key, " was used multiple times ", "Key ")
                    null
                }
            }
            // Starts a text selection at the pointer position when the field can support one, and
            // marks the event handled.
            23 -> {
                val zoomableState = captured1 as SelectionGestureHandler
                val gestureConfig = captured2 as AdjustmentMode
                val didZoom = captured3 as Ref.BooleanRef
                val p1v = p1 as PointerChange

                val event = p1v.position
                val gestureDetector = zoomableState.controller as EditingController

                var started = false
                // Selection needs focus, non-empty text, a layout state and a layout result;
                // missing any of them leaves the event untouched.
                if (gestureDetector.isFocused() && gestureDetector.currentValue().text.content.length != 0) {
                    val layoutState = gestureDetector.layoutState
                    if (layoutState != null && layoutState.layoutResult() != null) {
                        zoomableState.startSelection(gestureDetector.currentValue(), event, false, gestureConfig)
                        started = true
                    }
                }

                // Only a started selection consumes the pointer change and sets the shared flag;
                // the flag is never reset to false here.
                if (started) {
                    p1v.consume()
                    didZoom.element = true
                }
                Unit
            }
            // Applies an exchange chosen by the user to the spot screen and then starts the order
            // task.
            24 -> {
                val activity = captured1 as SpotExchangeActivity
                val order = captured2 as Order?
                val currencyPair = captured3 as String?
                val exchange = p1 as MarketExchange?
                val marker = SpotExchangeActivity.marker
                // A null exchange does nothing, neither selecting nor launching.
                if (exchange != null) {
                    activity.selectExchange(exchange)
                    // The task is launched after selectExchange and is handed the activity's
                    // lifecycleScope, whose coroutines androidx cancels when the activity is
                    // destroyed.
                    CoroutineLauncher.launch(
                        activity.lifecycleScope,
                        null,
                        null,
                        ExchangeOrderTask(activity, order, currencyPair, null, 2),
                        3
                    )
                }
                Unit
            }
            // Same exchange filtering as the futures branches, applied to cached spot orders
            // matched by spotExchangeInfo.
            25 -> {
                val container = captured1 as Function1<Any?, Any?>
                val onFetchedFuture = captured2 as SpotOrdersCache
                val exchangeName = captured3 as String?
                val futures = onFetchedFuture.orders

                val filteredFutures: Any? = if (exchangeName == null) {
                    futures
                } else if (futures != null) {
                    val list = ArrayList<Any?>()
                    for (element in futures as Iterable<*>) {
                        if ((element as Order).spotExchangeInfo.exchange == exchangeName) {
                            list.add(element)
                        }
                    }
                    list
                } else {
                    null
                }

                container.invoke(filteredFutures)
                Unit
            }
            // Delegates to markCampaignMessageClicked, which ignores its argument and reads only
            // the captures.
            26 -> markCampaignMessageClicked(p1)
            // Maps each incoming styled range, swapping in a replacement style when the previous
            // call saw previousContainer exactly and this range is a style range at the same
            // position.
            27 -> {
                val expectedVersion = captured1 as Ref.BooleanRef
                val previousContainer = captured2 as StyledRange
                val expectedExchange = captured3 as SpanStyleData?
                val currentContainer = p1 as StyledRange

                val result: StyledRange
                // The flag carries one call's outcome into the next: it is true only if the
                // previous incoming range equalled previousContainer.
                if (expectedVersion.element) {
                    val buyOrdersDTO = currentContainer.item
                    val feedType = currentContainer.end
                    val currentSellVersion = currentContainer.start

                    if (buyOrdersDTO is SpanStyleData && currentSellVersion == previousContainer.start &&
                        feedType == previousContainer.end
                    ) {
                        // A null expectedExchange is replaced by a SpanStyleData built from the
                        // literal argument list shown.
                        val style = expectedExchange ?: SpanStyleData(
                            0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535
                        )
                        result = StyledRange(style, currentSellVersion, feedType)
                    } else {
                        result = currentContainer
                    }
                } else {
                    result = currentContainer
                }

                // Example: previousContainer covers 2..5; a call with an equal range sets the flag
                // true, and the next call with a style range over 2..5 returns the replacement
                // style over 2..5, after which the flag turns false unless that range was also
                // equal.
                expectedVersion.element = previousContainer == currentContainer
                result
            }
            // Delegates to applyEditCommands with the incoming command list.
            28 -> applyEditCommands(p1)
            else -> {
                // Runs one editor key command against the prepared selection cursor; any index
                // without its own branch lands here.
                val command = captured1 as EditorKeyCommand
                val handler = captured2 as KeyEventHandler
                val handled = captured3 as Ref.BooleanRef
                val prepared = p1 as SelectionCursor

                when (command) {
                    EditorKeyCommand.COPY -> handler.clipboardActions.copy(false)
                    EditorKeyCommand.PASTE -> handler.clipboardActions.paste()
                    EditorKeyCommand.CUT -> handler.clipboardActions.cut()
                    // With a collapsed selection the cursor steps one character left; otherwise
                    // the selection collapses to its left edge, which is the minimum offset in
                    // left-to-right text and the maximum in right-to-left text.
                    EditorKeyCommand.LEFT_CHAR -> {
                        prepared.cachedColumn.value = null
                        if (prepared.text.content.length > 0) {
                            if (TextSelectionRange.isCollapsed(prepared.selection)) {
                                prepared.moveLeft()
                            } else {
                                val leftToRight = prepared.isLeftToRight()
                                val range = prepared.selection
                                if (leftToRight) {
                                    val start = TextSelectionRange.min(range)
                                    prepared.setSelection(start, start)
                                } else {
                                    val end = TextSelectionRange.max(range)
                                    prepared.setSelection(end, end)
                                }
                            }
                        }
                    }
                    // Mirror of the left-character case: a non-collapsed selection collapses to
                    // its right edge, the maximum offset in left-to-right text and the minimum
                    // otherwise.
                    EditorKeyCommand.RIGHT_CHAR -> {
                        prepared.cachedColumn.value = null
                        if (prepared.text.content.length > 0) {
                            if (TextSelectionRange.isCollapsed(prepared.selection)) {
                                prepared.moveRight()
                            } else {
                                val leftToRight = prepared.isLeftToRight()
                                val range = prepared.selection
                                if (leftToRight) {
                                    val end = TextSelectionRange.max(range)
                                    prepared.setSelection(end, end)
                                } else {
                                    val start = TextSelectionRange.min(range)
                                    prepared.setSelection(start, start)
                                }
                            }
                        }
                    }
                    // Moves to the previous word boundary in left-to-right text and the next one
                    // in right-to-left text; a null offset leaves the cursor where it is.
                    EditorKeyCommand.LEFT_WORD -> {
                        val column = prepared.cachedColumn
                        column.value = null
                        val text = prepared.text
                        val first = text.content
                        val second = text.content
                        if (first.length > 0) {
                            if (prepared.isLeftToRight()) {
                                column.value = null
                                if (second.length > 0) {
                                    val offset: Number? = prepared.previousWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            } else {
                                column.value = null
                                if (second.length > 0) {
                                    val offset: Number? = prepared.nextWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            }
                        }
                    }
                    // Mirror of the left-word case: the next boundary in left-to-right text, the
                    // previous one otherwise.
                    EditorKeyCommand.RIGHT_WORD -> {
                        val column = prepared.cachedColumn
                        column.value = null
                        val text = prepared.text
                        val first = text.content
                        val second = text.content
                        if (first.length > 0) {
                            if (prepared.isLeftToRight()) {
                                column.value = null
                                if (second.length > 0) {
                                    val offset: Number? = prepared.nextWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            } else {
                                column.value = null
                                if (second.length > 0) {
                                    val offset: Number? = prepared.previousWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            }
                        }
                    }
                    // Paragraph moves, like the line-start and line-end moves below, do not clear
                    // the cached column.
                    EditorKeyCommand.PREV_PARAGRAPH -> prepared.moveToPreviousParagraph()
                    EditorKeyCommand.NEXT_PARAGRAPH -> prepared.moveToNextParagraph()
                    // Moves one line up through the layout; an empty text or a missing layout
                    // leaves the selection as it is, and the cached column is kept for vertical
                    // moves.
                    EditorKeyCommand.UP -> {
                        if (prepared.text.content.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.lineMoveOffset(layout, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }
                    EditorKeyCommand.DOWN -> {
                        if (prepared.text.content.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.lineMoveOffset(layout, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }
                    // Page moves use layoutHolder rather than layout, so either can be missing on
                    // its own and only the matching moves become no-ops.
                    EditorKeyCommand.PAGE_UP -> {
                        if (prepared.text.content.length > 0) {
                            val holder = prepared.layoutHolder
                            if (holder != null) {
                                val offset = prepared.pageMoveOffset(holder, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }
                    EditorKeyCommand.PAGE_DOWN -> {
                        if (prepared.text.content.length > 0) {
                            val holder = prepared.layoutHolder
                            if (holder != null) {
                                val offset = prepared.pageMoveOffset(holder, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                    }
                    EditorKeyCommand.LINE_START -> prepared.moveToLineStart()
                    EditorKeyCommand.LINE_END -> prepared.moveToLineEnd()
                    // Goes to the visual left end of the line: line start in left-to-right text,
                    // line end otherwise.
                    EditorKeyCommand.LINE_LEFT -> {
                        prepared.cachedColumn.value = null
                        if (prepared.text.content.length > 0) {
                            if (prepared.isLeftToRight()) {
                                prepared.moveToLineStart()
                            } else {
                                prepared.moveToLineEnd()
                            }
                        }
                    }
                    // Visual right end of the line: line end in left-to-right text, line start
                    // otherwise.
                    EditorKeyCommand.LINE_RIGHT -> {
                        prepared.cachedColumn.value = null
                        if (prepared.text.content.length > 0) {
                            if (prepared.isLeftToRight()) {
                                prepared.moveToLineEnd()
                            } else {
                                prepared.moveToLineStart()
                            }
                        }
                    }
                    // Collapses the selection to offset 0; empty text leaves it untouched.
                    EditorKeyCommand.HOME -> {
                        prepared.cachedColumn.value = null
                        if (prepared.text.content.length > 0) {
                            prepared.setSelection(0, 0)
                        }
                    }
                    // Collapses the selection after the last character, for example offset 5 for a
                    // 5-character text.
                    EditorKeyCommand.END -> {
                        prepared.cachedColumn.value = null
                        val text = prepared.text
                        if (text.content.length > 0) {
                            val length = text.content.length
                            prepared.setSelection(length, length)
                        }
                    }
                    // Each deletion asks the cursor for edit commands; a null result, for example
                    // when nothing can be deleted, applies nothing.
                    EditorKeyCommand.DELETE_PREV_CHAR -> {
                        val commands = prepared.deletionCommands(DeletionRange(23))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }
                    EditorKeyCommand.DELETE_NEXT_CHAR -> {
                        val commands = prepared.deletionCommands(DeletionRange(24))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }
                    EditorKeyCommand.DELETE_PREV_WORD -> {
                        val commands = prepared.deletionCommands(DeletionRange(25))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }
                    EditorKeyCommand.DELETE_NEXT_WORD -> {
                        val commands = prepared.deletionCommands(DeletionRange(26))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }
                    EditorKeyCommand.DELETE_FROM_LINE_START -> {
                        val commands = prepared.deletionCommands(DeletionRange(27))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }
                    EditorKeyCommand.DELETE_TO_LINE_END -> {
                        val commands = prepared.deletionCommands(DeletionRange(28))
                        if (commands != null) {
                            handler.applyCommands(commands)
                        }
                    }
                    // Multi-line fields insert a newline; single-line fields run the IME action
                    // instead and record whether it was handled.
                    EditorKeyCommand.NEW_LINE -> {
                        if (!handler.singleLine) {
                            handler.applyCommands(listOf(InsertTextCommand("\n", 1)))
                        } else {
                            val runner = handler.editorState.imeRunner
                            val imeAction = handler.imeAction
                            handled.element = runner.owner.keyboardActions.runImeAction(imeAction)
                        }
                    }
                    // Single-line fields insert no tab and mark the key unhandled, so it can be
                    // processed elsewhere.
                    EditorKeyCommand.TAB -> {
                        if (!handler.singleLine) {
                            handler.applyCommands(listOf(InsertTextCommand("\t", 1)))
                        } else {
                            handled.element = false
                        }
                    }
                    // Selects from 0 to the text length; empty text leaves the selection
                    // untouched.
                    EditorKeyCommand.SELECT_ALL -> {
                        prepared.cachedColumn.value = null
                        val text = prepared.text
                        if (text.content.length > 0) {
                            prepared.setSelection(0, text.content.length)
                        }
                    }
                    // Each SELECT_ variant performs the same move as its plain counterpart and
                    // then calls selectMovement on the cursor.
                    EditorKeyCommand.SELECT_LEFT_CHAR -> {
                        prepared.moveLeft()
                        prepared.selectMovement()
                    }
                    EditorKeyCommand.SELECT_RIGHT_CHAR -> {
                        prepared.moveRight()
                        prepared.selectMovement()
                    }
                    // Same word movement as the left-word case, followed by selectMovement.
                    EditorKeyCommand.SELECT_LEFT_WORD -> {
                        val column = prepared.cachedColumn
                        column.value = null
                        val text = prepared.text
                        val first = text.content
                        val second = text.content
                        if (first.length > 0) {
                            if (prepared.isLeftToRight()) {
                                column.value = null
                                if (second.length > 0) {
                                    val offset: Number? = prepared.previousWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            } else {
                                column.value = null
                                if (second.length > 0) {
                                    val offset: Number? = prepared.nextWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            }
                        }
                        prepared.selectMovement()
                    }
                    // Same word movement as the right-word case, followed by selectMovement.
                    EditorKeyCommand.SELECT_RIGHT_WORD -> {
                        val column = prepared.cachedColumn
                        column.value = null
                        val text = prepared.text
                        val first = text.content
                        val second = text.content
                        if (first.length > 0) {
                            if (prepared.isLeftToRight()) {
                                column.value = null
                                if (second.length > 0) {
                                    val offset: Number? = prepared.nextWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            } else {
                                column.value = null
                                if (second.length > 0) {
                                    val offset: Number? = prepared.previousWordOffset()
                                    if (offset != null) {
                                        val intValue = offset.toInt()
                                        prepared.setSelection(intValue, intValue)
                                    }
                                }
                            }
                        }
                        prepared.selectMovement()
                    }
                    EditorKeyCommand.SELECT_PREV_PARAGRAPH -> {
                        prepared.moveToPreviousParagraph()
                        prepared.selectMovement()
                    }
                    EditorKeyCommand.SELECT_NEXT_PARAGRAPH -> {
                        prepared.moveToNextParagraph()
                        prepared.selectMovement()
                    }
                    EditorKeyCommand.SELECT_LINE_START -> {
                        prepared.moveToLineStart()
                        prepared.selectMovement()
                    }
                    EditorKeyCommand.SELECT_LINE_END -> {
                        prepared.moveToLineEnd()
                        prepared.selectMovement()
                    }
                    EditorKeyCommand.SELECT_LINE_LEFT -> {
                        prepared.cachedColumn.value = null
                        if (prepared.text.content.length > 0) {
                            if (prepared.isLeftToRight()) {
                                prepared.moveToLineStart()
                            } else {
                                prepared.moveToLineEnd()
                            }
                        }
                        prepared.selectMovement()
                    }
                    EditorKeyCommand.SELECT_LINE_RIGHT -> {
                        prepared.cachedColumn.value = null
                        if (prepared.text.content.length > 0) {
                            if (prepared.isLeftToRight()) {
                                prepared.moveToLineEnd()
                            } else {
                                prepared.moveToLineStart()
                            }
                        }
                        prepared.selectMovement()
                    }
                    // As with the plain vertical moves, the cached column is not cleared before
                    // moving.
                    EditorKeyCommand.SELECT_UP -> {
                        if (prepared.text.content.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.lineMoveOffset(layout, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.selectMovement()
                    }
                    EditorKeyCommand.SELECT_DOWN -> {
                        if (prepared.text.content.length > 0) {
                            val layout = prepared.layout
                            if (layout != null) {
                                val offset = prepared.lineMoveOffset(layout, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.selectMovement()
                    }
                    EditorKeyCommand.SELECT_PAGE_UP -> {
                        if (prepared.text.content.length > 0) {
                            val holder = prepared.layoutHolder
                            if (holder != null) {
                                val offset = prepared.pageMoveOffset(holder, -1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.selectMovement()
                    }
                    EditorKeyCommand.SELECT_PAGE_DOWN -> {
                        if (prepared.text.content.length > 0) {
                            val holder = prepared.layoutHolder
                            if (holder != null) {
                                val offset = prepared.pageMoveOffset(holder, 1)
                                prepared.setSelection(offset, offset)
                            }
                        }
                        prepared.selectMovement()
                    }
                    // Unlike HOME, selectMovement still runs when the text is empty.
                    EditorKeyCommand.SELECT_HOME -> {
                        prepared.cachedColumn.value = null
                        if (prepared.text.content.length > 0) {
                            prepared.setSelection(0, 0)
                        }
                        prepared.selectMovement()
                    }
                    EditorKeyCommand.SELECT_END -> {
                        prepared.cachedColumn.value = null
                        val text = prepared.text
                        if (text.content.length > 0) {
                            val length = text.content.length
                            prepared.setSelection(length, length)
                        }
                        prepared.selectMovement()
                    }
                    // Collapses the selection onto its end offset; empty text leaves it unchanged.
                    EditorKeyCommand.DESELECT -> {
                        prepared.cachedColumn.value = null
                        if (prepared.text.content.length > 0) {
                            val range = prepared.selection
                            val marker = TextSelectionRange.marker
                            // The low 32 bits hold the end of the selection.
                            val end = (range and 0xffffffffL).toInt()
                            prepared.setSelection(end, end)
                        }
                    }
                    // Snapshots the current value into the history, then steps back one entry if
                    // there is an older one, moving the newest entry onto the redo stack.
                    EditorKeyCommand.UNDO -> {
                        val history = handler.undoHistory
                        if (history != null) {
                            // The snapshot is taken first so the value being left can later be
                            // redone.
                            history.snapshot(
                                EditorValue.copyWith(prepared.originalValue, prepared.text, prepared.selection, 4)
                            )
                        }
                        val current = handler.undoHistory
                        if (current != null) {
                            var restored: EditorValue? = null
                            val top = current.undoTop
                            // Undo needs at least two entries: a top with a next node; a lone top
                            // cannot be undone and no callback runs.
                            if (top != null) {
                                val previous = top.next as HistoryNode?
                                if (previous != null) {
                                    current.undoTop = previous
                                    // Example: a top holding "abc" over "ab" makes "ab" the new
                                    // top, lowers storedChars by 3, pushes "abc" onto redo and
                                    // reports "ab".
                                    current.storedChars -= (top.value as EditorValue).text.content.length
                                    val undone = top.value as EditorValue
                                    val redo = current.redoTop
                                    // The undone value becomes the new redo top, linked ahead of
                                    // the old redo stack.
                                    current.redoTop = HistoryNode(7, redo, undone)
                                    restored = previous.value as EditorValue
                                }
                            }
                            if (restored != null) {
                                handler.onValueChange.invoke(restored)
                            }
                        }
                    }
                    // Moves the top redo entry back onto the undo stack and reports it; an empty
                    // redo stack or missing history does nothing.
                    EditorKeyCommand.REDO -> {
                        val history = handler.undoHistory
                        if (history != null) {
                            var restored: EditorValue? = null
                            val redo = history.redoTop
                            if (redo != null) {
                                history.redoTop = redo.next as HistoryNode?
                                val redone = redo.value as EditorValue
                                val top = history.undoTop
                                history.undoTop = HistoryNode(7, top, redone)
                                val stored = history.storedChars
                                // Example: redoing "abc" pushes it onto undo and adds 3 to
                                // storedChars, the reverse of the matching undo.
                                history.storedChars = redone.text.content.length + stored
                                restored = redo.value as EditorValue
                            }
                            if (restored != null) {
                                handler.onValueChange.invoke(restored)
                            }
                        }
                    }
                    // These commands are accepted but change nothing, and the branch still yields
                    // Unit.
                    EditorKeyCommand.CHARACTER_PALETTE, EditorKeyCommand.CENTER -> {
                    }
                    else -> {
                        // For any other command the helper is called, and if it returns, invoke
                        // returns null instead of Unit.
                        BranchFailures.noMatch()
                        return null
                    }
                }
                Unit
            }
        }
    }
}
