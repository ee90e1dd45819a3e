/*
 * Acts as one Function1 whose body is picked by the integer kind, with firstCapture and
 * secondCapture cast to whatever types that branch expects. Most branches take a JSON string, turn
 * it into a map with GsonUtils.fromJsonMap, build a model from it and pass that to one capture.
 * When the string, map or model is null they instead pass an ApiError titled "API response not
 * found", with false, to the other capture. The remaining branches forward drag deltas, refresh
 * cached orders, finish a batch of awaiters, merge link styles, clip a layer to a text range,
 * collect spans, register observers and drain a pending scroll delta. Nothing is kept between
 * calls beyond the two captures, so pairing a kind with captures of the wrong types fails at the
 * cast with a ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import com.taldaria.wazirx.models.Auth
import com.taldaria.wazirx.models.StaticConfig
import com.taldaria.wazirx.models.StatusInfoConfig
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.OpenWalletAction
import com.taldaria.wazirx.models.settings.AppSettings
import com.taldaria.wazirx.webservices.models.EmailOtpRequest
import com.taldaria.wazirx.webservices.models.LoginResponse
import com.taldaria.wazirx.webservices.models.SelfDeclarationUploadResponse
import com.taldaria.wazirx.webservices.models.UpdatePasswordResponse
import kotlin.jvm.internal.Ref
import zendesk.messaging.android.internal.UriHandler
import zendesk.messaging.android.internal.conversationscreen.delegates.TextMessageContainerAdapterDelegate
import zendesk.messaging.android.internal.model.MessageLogEntry

/** One callback class for many call sites: [kind] picks the body, the two captures hold its values. */
class SwitchingLambda(val kind: Int, val firstCapture: Any?, val secondCapture: Any?) : Function1<Any?, Any?> {

    /**
     * Drops its first argument and moves kind to the end; the object built is the same as with the
     * primary constructor.
     */
    constructor(ignored: Any?, firstCapture: Any?, secondCapture: Any?, kind: Int) : this(kind, firstCapture, secondCapture)

    /**
     * The type of value depends on kind. Most branches return Unit, but kinds 12, 18 and 19 to 22
     * return their own result. Any kind outside 0 to 28, negatives included, falls into the else
     * branch and is treated as a login response.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // Only a String under "message" counts: {"message":"abc"} passes "abc" to the success
        // handler, while {"message":5} or a missing key produces the same ApiError as a null
        // input.
        0 -> {
            val b = firstCapture as EmailOtpErrorHandler
            val c = secondCapture as EmailOtpSuccessHandler
            val string = value as String?
            val map = string?.let {
                GsonUtils.fromJsonMap(it)
            }
            val token = map?.get("message")?.let {
                it as? String
            }
            if (token == null) {
                ApiError().apply { title = "API response not found" }.let {
                    b.invoke(it, false)
                }
            } else {
                c.invoke(token)
            }
            Unit
        }
        // Same parsing and fallback as kind 0, with handler types taken from a different call
        // site.
        1 -> {
            val b = firstCapture as StringErrorHandler
            val c = secondCapture as StringResultHandler
            val string = value as String?
            val map = string?.let {
                GsonUtils.fromJsonMap(it)
            }
            val token = map?.get("message")?.let {
                it as? String
            }
            if (token == null) {
                ApiError().apply { title = "API response not found" }.let {
                    b.invoke(it, false)
                }
            } else {
                c.invoke(token)
            }
            Unit
        }
        // The packed delta is reduced by OffsetMath.copyOffset, with mode 1 for a horizontal node
        // and 2 otherwise, and then dispatched to the drag handler with 1 as the first argument.
        2 -> {
            val b = firstCapture as DragHandler
            val c = secondCapture as DraggableNode
            val delta = (value as PackedOffset).packedValue
            val distance = if (c.orientation == DragOrientation.Horizontal) {
                OffsetMath.copyOffset(delta, 0.0f, 1)
            } else {
                OffsetMath.copyOffset(delta, 0.0f, 2)
            }
            b.dispatchDelta(1, distance)
            Unit
        }
        // On failure no ApiError is built. The handler's continuation is resumed with a successful
        // null, so the suspended caller gets null instead of an exception.
        3 -> {
            val b = firstCapture as SettingsErrorHandler
            val c = secondCapture as SettingsCallback
            val string = value as String?
            val settings = string?.let {
                GsonUtils.fromJsonMap(it)
            }?.let {
                AppSettings.init(it)
            }
            if (settings == null) {
                (b.continuation as AwaitingContinuation).resumeWith(Result.success(null))
            } else {
                c.invoke(settings)
            }
            Unit
        }
        // A null from Auth.init is handled like a null string or map.
        4 -> {
            val b = firstCapture as AuthErrorHandler
            val c = secondCapture as SuccessCallback
            val string = value as String?
            val auth = string?.let {
                GsonUtils.fromJsonMap(it)
            }?.let {
                Auth.init(it)
            }
            if (auth != null) {
                c.invoke(auth)
            } else {
                ApiError().apply { title = "API response not found" }.let {
                    b.invoke(it, false)
                }
            }
            Unit
        }
        // Both keys are required: auth_key must be a String and timeout_duration a Number,
        // otherwise the inner let returns null. {"auth_key":"k","timeout_duration":30} yields an
        // AuthConfig with authKey "k", while {"auth_key":"k"} sends "" to the receiver.
        5 -> {
            val b = firstCapture as RequestErrorHandler
            val c = secondCapture as AuthKeyCallback
            val string = value as String?
            val config = string?.let {
                GsonUtils.fromJsonMap(it)
            }?.let { map ->
                val authConfig = AuthConfig()
                authConfig.authKey = map["auth_key"]?.let {
                    it as? String
                } ?: return@let null
                // The timeout has to be present, but its value is not kept.
                (map["timeout_duration"]?.let {
                    it as? Number
                } ?: return@let null).toDouble()
                authConfig
            }
            if (config == null) {
                (b.receiver as MessageSink).deliver("")
            } else {
                c.invoke(config)
            }
            Unit
        }
        // Parsing, null input included, is left to parseMarketExchanges. Because the error
        // callback is optional, a failed parse with no callback is dropped without a report.
        6 -> {
            val b = firstCapture as ResponseCallback
            val c = secondCapture as ((ApiError, Boolean) -> Unit)?
            val string = value as String?
            val list = MarketTickersRequest.parseMarketExchanges(string)
            if (list != null) {
                b.invoke(list)
            } else if (c != null) {
                ApiError().apply { title = "API response not found" }.let {
                    c.invoke(it, false)
                }
            }
            Unit
        }
        // The cache is replaced before the broadcast and before the callback, so code reading
        // cachedOrders after either one finds the new list. The loader is created only the first
        // time and reused after that, and each call schedules one more LoaderTask on it.
        7 -> {
            val b = firstCapture as OpenOrdersManager
            val c = secondCapture as OrdersCallback
            val orders = value as List<Any?>
            b.cachedOrders = orders
            val openOrdersUpdated = Intent("Open_Orders_Updated")
            Broadcasts.sendLocal(openOrdersUpdated)
            c.invoke(b.cachedOrders)
            if (b.loader == null) {
                b.loader = CancelableLoader(LoaderCallback(b), 8)
            }
            b.loader?.let { loader ->
                loader.schedule(LoaderTask(loader, 7))
            }
            Unit
        }
        8 -> {
            // Any open spot subscription is dismissed before the wallet screen for the tapped
            // wallet's currency type is opened with the given context.
            val b = firstCapture as PortfolioPnlViewHolder
            val c = secondCapture as Context
            val wallet = value as Wallet
            b.spotSubscription?.dismiss()
            OpenWalletAction(wallet.currencyConfig.currencyType).trigger(c, null)
            Unit
        }
        // A null throwable means success. Every element of the list must be a PendingAwaiterImpl
        // and gets either Unit or the same throwable.
        9 -> {
            val b = firstCapture as List<*>
            val c = secondCapture as AwaiterRegistry
            val throwable = value as Throwable?
            if (throwable != null) {
                b.forEach {
                    (it as PendingAwaiterImpl).failWith(throwable)
                }
            } else {
                b.forEach {
                    (it as PendingAwaiterImpl).completeWith(Unit)
                }
            }
            // Removal runs after all awaiters are resolved and holds only the registry lock; the
            // completions themselves run outside it.
            synchronized(c.lock) {
                c.awaiters.removeAll(b)
            }
            Unit
        }
        // As in kind 6, a null error callback means a failed parse is not reported.
        10 -> {
            val b = firstCapture as ((ApiError, Boolean) -> Unit)?
            val c = secondCapture as ResponseCallback
            val string = value as String?
            val staticConfig = string?.let {
                GsonUtils.fromJsonMap(it)
            }?.let {
                StaticConfig.init(it)
            }
            if (staticConfig == null) {
                if (b != null) {
                    ApiError().apply { title = "API response not found" }.let {
                        b.invoke(it, false)
                    }
                }
            } else {
                c.invoke(staticConfig)
            }
            Unit
        }
        // Same flow as kind 10, building a StatusInfoConfig instead.
        11 -> {
            val b = firstCapture as ((ApiError, Boolean) -> Unit)?
            val c = secondCapture as StatusInfoCallback
            val string = value as String?
            val statusInfoConfig = string?.let {
                GsonUtils.fromJsonMap(it)
            }?.let {
                StatusInfoConfig.init(it)
            }
            if (statusInfoConfig == null) {
                if (b != null) {
                    ApiError().apply { title = "API response not found" }.let {
                        b.invoke(it, false)
                    }
                }
            } else {
                c.invoke(statusInfoConfig)
            }
            Unit
        }
        // Returns the result of mergeConfigs for the item's entry. With no entry, Errors.raise is
        // called with "Required value was null." and null is returned if that call comes back.
        12 -> {
            val b = firstCapture as java.util.HashMap<*, *>
            val c = secondCapture as CameraDetails
            val item = value as ConfigurableCase
            val configsForItem = b.get(item)
            if (configsForItem != null) {
                val configs = configsForItem as UseConfigs
                item.mergeConfigs(c, configs.extended, configs.defaults)
            } else {
                Errors.raise("Required value was null.")
                null
            }
        }
        // The request is queued on the store's processor together with the job token taken from
        // the second capture.
        13 -> {
            val b = firstCapture as WorkStore
            val c = secondCapture as JobToken
            val request = value as WorkRequestItem
            b.processor.enqueue(request, c)
            Unit
        }
        // The first block runs before the close check. The session is closed when no predicate is
        // given or the predicate returns true, so a predicate returning false leaves it open.
        14 -> {
            val b = firstCapture as () -> Unit
            val c = secondCapture as (() -> Boolean)?
            val resource = value as CloseableSession
            b()
            if (if (c != null) c() else true) {
                resource.close()
            }
            Unit
        }
        // The flags are bit-tested on each call. With flags 5, the focused and pressed styles are
        // looked up, while hovered is null and is passed to mergeWith as null. A null base lets
        // the focused style carry on alone, and a null hovered result leaves only the pressed
        // style.
        15 -> {
            val b = firstCapture as ItemRange
            val flags = (secondCapture as LinkStateHolder).interactionState
            val scope = value as StyleScope
            val link = b.item as LinkTarget
            // Merge the base style with the focused (1), hovered (2) and pressed (4) styles that apply.
            val baseStyle = link.linkStyles()?.style
            var focused = if ((1 and flags.value()) != 0) link.linkStyles()?.focusedStyle else null
            if (baseStyle != null) {
                focused = baseStyle.mergeWith(focused)
            }
            var hovered = if ((2 and flags.value()) != 0) link.linkStyles()?.hoveredStyle else null
            if (focused != null) {
                hovered = focused.mergeWith(hovered)
            }
            val pressed = if ((flags.value() and 4) != 0) link.linkStyles()?.pressedStyle else null
            val style = if (hovered != null) hovered.mergeWith(pressed) else pressed
            // The merged style, possibly null, is applied over the item's range, and scope.result
            // is replaced with the transformed source.
            scope.result = scope.source.transform(LinkStyleRangeTransform(Ref.a(0), b, style))
            Unit
        }
        // A path is built only when the highlighter's owner is the owner of the current layout
        // snapshot, so a stale layout draws nothing.
        16 -> {
            val b = firstCapture as LinkHighlighter
            val c = secondCapture as ItemRange
            val rg = value as LayerScope
            val b1 = b.layoutOwner
            val state = b.layoutState
            val currentOwner = (state.value as TextLayoutSnapshot?)?.layoutInput?.owner
            var knockoutPath: NativePathWrapper? = null
            if (b1 == currentOwner) {
                val layout = state.value as TextLayoutSnapshot?
                if (layout != null) {
                    val paragraphs = layout.paragraphs
                    val rangeWithOffset = LinkHighlighter.rangeWithOffset(c, layout)
                    if (rangeWithOffset != null) {
                        val end = rangeWithOffset.end
                        val start = rangeWithOffset.start
                        knockoutPath = layout.pathForRange(start, end)
                        val startBox = layout.boxForOffset(start)
                        // The range end is exclusive, so the last character sits at end - 1. For a
                        // range 3 to 7 on one line, left is the smaller left edge of the boxes at
                        // offsets 3 and 6. A range that spans lines starts at 0.
                        val endBox = layout.boxForOffset(end - 1)
                        val left = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(end - 1)) {
                            Math.min(endBox.left, startBox.left)
                        } else {
                            0.0f
                        }
                        val top = startBox.top
                        // An existing matrix is reset and reused, and one is created only when
                        // none exists, so the translation never stacks on an earlier one.
                        val androidMatrix = knockoutPath.matrix
                        if (androidMatrix == null) {
                            knockoutPath.matrix = Matrix()
                        } else {
                            androidMatrix.reset()
                        }
                        // Move the path so that the range's box starts at the origin.
                        knockoutPath.matrix!!.setTranslate(-left, -top)
                        knockoutPath.nativePath.transform(knockoutPath.matrix!!)
                    }
                }
            }
            // Outline and clipping are set only when a path was built; otherwise the layer is left
            // as it was.
            if (knockoutPath != null) {
                val outline = PathOutline(knockoutPath)
                val layer = rg as LayerImpl
                layer.applyOutline(outline)
                layer.setClip(true)
            }
            Unit
        }
        // Either list may be null and is then skipped. Fixed values are added before factory
        // values, in list order.
        17 -> {
            val b = firstCapture as List<Pair<SpanKey, PackedValue>>?
            val c = secondCapture as List<Pair<SpanKey, (() -> PackedValue)?>>?
            val ec = value as SpanCollector
            if (b != null) {
                for (i in b.indices) {
                    val subSpanStyle = b.get(i)
                    SpanCollector.addSpan(ec, subSpanStyle.first, subSpanStyle.second.packed)
                }
            }
            if (c != null) {
                for (i in c.indices) {
                    val subSpanStyle = c.get(i)
                    val factory = subSpanStyle.second
                    // A pair with no factory still adds its key, using 0L as the packed value.
                    SpanCollector.addSpan(ec, subSpanStyle.first, if (factory != null) factory().packed else 0L)
                }
            }
            Unit
        }
        // The result of the view holder's helper is returned as is.
        18 -> {
            val b = firstCapture as UriHandler
            val c = secondCapture as MessageLogEntry.TextMessageContainer
            val url = value as String?
            TextMessageContainerAdapterDelegate.ViewHolder.k(b, c, url)
        }
        // The launch uses undispatched mode, and the branch returns DisposeResult(2) for the
        // caller to keep.
        19 -> {
            val b = firstCapture as TaskScope
            val c = secondCapture as Observers
            val hl = value as DisposableScope
            ScopeLaunchers.launchDefault(b, null, LaunchMode.UNDISPATCHED, ObserverLaunchBlock(c, null), 1)
            DisposeResult(2)
        }
        // c is added to b's children right away, and the returned DeferredAction5 with kind 3
        // holds both of them.
        20 -> {
            val b = firstCapture as Observers
            val c = secondCapture as Observers
            val hl = value as DisposableScope
            b.children.add(c)
            DeferredAction5(3, b, c)
        }
        // Nothing is registered here; only a DeferredAction5 with kind 4 holding both captures is
        // returned.
        21 -> {
            val b = firstCapture as Observers
            val c = secondCapture as LazyStateHolder
            val hl = value as DisposableScope
            DeferredAction5(4, b, c)
        }
        // The listener is added immediately, and a DeferredAction5 with kind 5 holding both
        // captures is returned.
        22 -> {
            val b = firstCapture as Observers
            val c = secondCapture as Listener
            val hl = value as DisposableScope
            b.listeners.add(c)
            DeferredAction5(5, b, c)
        }
        23 -> {
            val b = firstCapture as PendingScrollState
            val c = secondCapture as (Float) -> Any?
            val frameTime = value as Long
            // The field is zeroed before the callback runs, so any delta added during the callback
            // waits for the next frame. With 12.5 pending, the callback gets 12.5 and the field
            // holds 0.
            val g = b.pendingDelta
            b.pendingDelta = 0.0f
            c.invoke(g)
            Unit
        }
        // There is no JSON parsing here, so any non-null string, even an empty one, goes to the
        // result handler.
        24 -> {
            val b = firstCapture as StringResultHandler
            val c = secondCapture as StringErrorHandler
            val string = value as String?
            if (string != null) {
                b.invoke(string)
            } else {
                ApiError().apply { title = "API response not found" }.let {
                    c.invoke(it, false)
                }
            }
            Unit
        }
        // A response is built whenever the map parses, even without a "2fa" entry. emailOtp is set
        // only when EmailOtpRequest.fromMap returns non-null.
        25 -> {
            val b = firstCapture as PasswordErrorHandler
            val c = secondCapture as PasswordUpdateCallback
            val string = value as String?
            val response = string?.let {
                GsonUtils.fromJsonMap(it)
            }?.let {
                val response = UpdatePasswordResponse()
                val twoFactor = it.get("2fa")?.let {
                    it as? Map<*, *>
                }
                EmailOtpRequest.fromMap(twoFactor)?.let {
                    response.emailOtp = it
                }
                response
            }
            if (response != null) {
                c.invoke(response)
            } else {
                ApiError().apply { title = "API response not found" }.let {
                    b.invoke(it, false)
                }
            }
            Unit
        }
        // A response is returned even when "message" is missing or not a String; in that case its
        // url is simply not set.
        26 -> {
            val b = firstCapture as GenericResponseHandler
            val c = secondCapture as SelfDeclarationResponseHandler
            val string = value as String?
            val response = string?.let {
                GsonUtils.fromJsonMap(it)
            }?.let {
                val response = SelfDeclarationUploadResponse()
                it.get("message")?.let {
                    it as? String
                }?.let {
                    response.url = it
                }
                response
            }
            if (response != null) {
                c.invoke(response)
            } else {
                ApiError().apply { title = "API response not found" }.let {
                    b.invoke(it, false)
                }
            }
            Unit
        }
        // Handled by unregisterCallback with the same captures.
        27 -> unregisterCallback(value)
        // The possibly null map goes straight to UserProfile.init, and a null profile leads to the
        // error path.
        28 -> {
            val b = firstCapture as RequestErrorHandler
            val c = secondCapture as SuccessCallback
            val string = value as String?

            val userProfile = UserProfile.init(string?.let { GsonUtils.fromJsonMap(it) })
            if (userProfile == null) {
                ApiError().apply { title = "API response not found" }.let {
                    b.invoke(it, false)
                }
            } else {
                c.invoke(userProfile)
            }
            Unit
        }
        else -> {
            // Used for every unmatched kind; a null from LoginResponse.fromMap leads to the error
            // path.
            val b = firstCapture as LoginHandler
            val c = secondCapture as SuccessCallback
            val string = value as String?

            val response = string?.let {
                GsonUtils.fromJsonMap(it)
            }?.let {
                LoginResponse.fromMap(it)
            }

            if (response != null) {
                c.invoke(response)
            } else {
                ApiError().apply { title = "API response not found" }.let {
                    b.invoke(it, false)
                }
            }
            Unit
        }
    }

    /**
     * Removes the tab source from the session's child sources under the session lock. The value is
     * cast to Throwable? but does not change the removal, and Unit is returned.
     */
    private fun unregisterCallback(t: Any?): Any {
        val b = firstCapture as ChatSession
        val c = secondCapture as ChildTabsSource
        val throwable = t as Throwable?
        synchronized(b.lock) { b.childSources.remove(c) }
        return Unit
    }
}
