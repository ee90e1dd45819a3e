/*
 * Lets one Function1 class stand in for many unrelated callbacks, with an integer case number
 * fixed at construction choosing which callback runs. Each instance holds one captured object, and
 * invoke casts both that object and the argument to the types the chosen case expects before
 * running its logic. The cases cover UI updates after responses, filling analytics properties, a
 * burst of session syncs, building a border draw cache, and small forwarding actions. Case and
 * captured object must be paired correctly, because a mismatch shows up only as a
 * ClassCastException when invoke runs.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.ActionCardResponse
import com.taldaria.wazirx.models.AuthMetadata
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.CryptoRates
import com.taldaria.wazirx.models.DynamicConfig
import com.taldaria.wazirx.models.StaticConfig
import com.taldaria.wazirx.models.enums.QbsMarketListSortMode
import com.taldaria.wazirx.models.settings.deviceSessions.DeviceSessionInfo
import com.taldaria.wazirx.models.settings.deviceSessions.DeviceSessionResponse
import com.taldaria.wazirx.models.settings.item.SettingsItemDefault
import com.taldaria.wazirx.views.actionCard.ActioncardView
import com.taldaria.wazirx.views.broker_order.BrokerMarketListFragment
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity
import com.taldaria.wazirx.views.custom.ScrollIndicator
import com.taldaria.wazirx.views.login.accountAlreadyExists.AccountAlreadyExistsActivity
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationDestinationActivity
import com.taldaria.wazirx.webservices.models.KycUpgradeResponse

import kotlin.jvm.internal.Ref

import zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel.ArticleAttachmentCarouselRecyclerViewAdapter
import zendesk.ui.android.conversation.articleviewer.articleattachmentcarousel.ArticleAttachmentItem

class CaseDispatcher : Function1<Any?, Any?> {

    /**
     * Selects the branch of invoke and never changes after construction; values 0 to 28 have their
     * own branch and every other value goes to the final else branch.
     */
    @JvmField
    val caseId: Int

    /**
     * The single object the chosen branch works on; its runtime type must be the one that branch
     * casts to.
     */
    @JvmField
    val captured: Any?

    constructor(manager: AppSessionManager, callback: ConfigCallback) {
        // Case 21 casts captured to ConfigCallback, so only the callback is stored here.
        caseId = 21
        captured = callback
    }

    constructor(store: MarketDataStore, callback: ResultLambda) {
        // Case 23 casts captured to MarketDataStore, so the store is what gets kept.
        caseId = 23
        captured = store
    }

    /**
     * General form, used when the caller picks the case number directly, for example
     * CaseDispatcher(x, 14).
     */
    constructor(captured: Any?, caseId: Int) {
        this.caseId = caseId
        this.captured = captured
    }

    /**
     * The result type depends on the case: a String for 0 and 2, a Boolean for 13, null for 15, a
     * draw result for 26, a new lambda for 25, whatever the adapter helper returns for 14, and
     * Unit otherwise.
     */
    override fun invoke(arg: Any?): Any? = when (caseId) {
        // Prints the collection itself as "(this Collection)" rather than calling its toString,
        // which would recurse without end when a collection contains itself.
        0 ->
            if (arg === (captured as CollectionBase<*>)) "(this Collection)" else arg.toString()

        1 ->
            run {
                val encoder = captured as TreeEncoder
                val node = arg as TreeNode
                // Uses the newest tag on the encoder's stack as the element name; last() throws
                // NoSuchElementException if the stack is empty.
                encoder.putElement(node, encoder.tagStack.last() as String)
                Unit
            }

        2 ->
            buildString {
                // Formats one map entry as "key=value", swapping in "(this Map)" for a key or
                // value that is the map itself; the entry ("a", 1) gives "a=1".
                captured as MapBase<*, *>
                arg as Map.Entry<*, *>
                val k: Any? = arg.key
                append(if (k === captured) "(this Map)" else k.toString())
                append('=')
                val v: Any? = arg.value
                append(if (v === captured) "(this Map)" else v.toString())
            }

        3 ->
            run {
                captured as AccountAlreadyExistsPresenter
                // A null AuthMetadata still hides the progress view but leaves every detail field
                // as it was.
                val it = arg as AuthMetadata?
                val view = captured.view() as AccountAlreadyExistsView?
                if (view != null) {
                    (view as AccountAlreadyExistsActivity).hideProgressView()
                }
                if (it != null) {
                    // Looks the view up again after hiding progress, so nothing is written to an
                    // activity that has since detached.
                    val shownView = captured.view() as AccountAlreadyExistsView?
                    if (shownView != null) {
                        val act = shownView as AccountAlreadyExistsActivity
                        // The name is applied only when present; an empty name hides its field,
                        // and a non-empty one shows it along with the divider.
                        it.getName()?.let { name ->
                            act.viewBinding().nameText.setText(name)
                            if (name.isEmpty()) act.viewBinding().nameText.visibility = View.GONE
                            else { act.viewBinding().nameText.visibility = View.VISIBLE; act.viewBinding().detailsDivider.visibility = View.VISIBLE }
                        }
                        // The email text is set even when null; visibility then depends on whether
                        // the string has any characters.
                        val email = it.getEmail()
                        act.viewBinding().emailText.setText(email)
                        // The divider is only ever made visible here, so it shows when either name
                        // or email is non-empty and otherwise keeps its earlier state.
                        if (email != null && email.length != 0) {
                            act.viewBinding().emailText.visibility = View.VISIBLE
                            act.viewBinding().detailsDivider.visibility = View.VISIBLE
                        } else {
                            act.viewBinding().emailText.visibility = View.GONE
                        }
                        // The third-party value is passed on unchanged, whether or not name and
                        // email were present.
                        act.showThirdParty(it.getThirdparty())
                    }
                }
                Unit
            }

        4 ->
            run {
                captured as AnalyticsEvent
                val it = arg as EventPayload
                // Writes the event's fields into the payload's property map in place, and
                // downstream readers see them under these exact keys.
                val properties = it.properties
                properties.put("eventName", captured.name)
                properties.put("eventAttributes", captured.attributes)
                // Attributes are stored three ways: raw, transformed and formatted, each through
                // AttributeFormatter.
                properties.put("eventAttributeTransformed", AttributeFormatter.transform(captured.attributes))
                properties.put("eventFormattedAttribute", AttributeFormatter.format(captured.attributes))
                properties.put("isInteractive", captured.isInteractive)
                // The datapoint is decoded with the EventAttributes serializer before storage, so
                // it is stored as a structured value.
                properties.put("datapoint", JsonProvider.json.decode(EventAttributes.Companion.serializer(), captured.datapoint))
                properties.put("time", captured.time)
                Unit
            }

        5 ->
            run {
                captured as ActioncardView
                val it = arg as ActionCardResponse?
                if (it == null) Unit
                else {
                    // Only valid cards are kept, and they replace the previous list completely.
                    captured.cards = it.getValidCards()
                    // The profile id is converted with toInt and assigned only when the response
                    // carries one.
                    it.getProfileId()?.let { pid -> captured.profileId = pid.toInt() }
                    captured.cards.isEmpty()
                    // With no adapter attached, only the cards field changes; otherwise the
                    // adapter gets the same list and redraws.
                    captured.adapter?.let { adapter ->
                        adapter.items = captured.cards
                        adapter.notifyDataSetChanged()
                    }
                    (captured.cards.getOrNull(0) as ActionCard?)?.onDisplayed()
                    (captured.binding.scrollIndicator as ScrollIndicator).setTotalItems(captured.cards.size)
                    // The scroll indicator is sized to the card count and shown only when at least
                    // one card exists.
                    if (captured.cards.isEmpty()) {
                        (captured.binding.scrollIndicator as ScrollIndicator).setVisibility(View.GONE)
                    } else {
                        (captured.binding.scrollIndicator as ScrollIndicator).setVisibility(View.VISIBLE)
                    }
                    Unit
                }
            }

        6 ->
            run {
                captured as ActiveSessionsPresenter
                // A null response means the call gave nothing usable; that leads to the error
                // branch below.
                val response = arg as DeviceSessionResponse?
                (captured.view() as ActiveSessionsView?)?.let { view ->
                    (view as ActiveSessionsActivity).hideLoading()
                }
                // Set only once the list has been built, so a null response or a detached view
                // leaves it false.
                var handled = false
                response?.let { resp ->
                    (captured.view() as ActiveSessionsView?)?.let { view ->
                        val act = view as ActiveSessionsActivity
                        // Set before any view work, so the error branch below is skipped whenever
                        // a view was found for a non-null response.
                        handled = true
                        act.setState(0)
                        act.binding.placeholderView.setVisibility(View.GONE)
                        val layoutManager = LinearLayoutManager(act)
                        // Orientation 1 is LinearLayoutManager.VERTICAL, giving a top-to-bottom
                        // session list.
                        layoutManager.setOrientation(1)
                        act.binding.sessionList.setLayoutManager(layoutManager)
                        val adapter = ActiveSessionsAdapter()
                        adapter.context = act
                        adapter.response = resp
                        adapter.listener = act
                        // Cleared first, then replaced by the complete list once it has been
                        // assembled.
                        adapter.items = emptyList()
                        // Row order is header, "this device" title, the active session if any, an
                        // "other devices" title plus one row per other session when there are any,
                        // then an integrations section when API keys exist. An active session, two
                        // others and three keys give nine rows.
                        val list = ArrayList<Any>()
                        val activeSession: DeviceSessionInfo? = resp.getActiveSession()
                        val otherSessions: List<DeviceSessionInfo> = resp.getOtherSessions()
                        list.add(SessionHeaderItem())
                        list.add(SessionTitleItem(adapter.context.getString(R.string.this_devices), false))
                        activeSession?.let {
                            val item = SessionDeviceItem()
                            item.session = it
                            list.add(item)
                        }
                        if (otherSessions.isNotEmpty()) {
                            // The second title's boolean is true, while every other title here
                            // passes false.
                            list.add(SessionTitleItem(adapter.context.getString(R.string.other_devices), true))
                            for (info in otherSessions) {
                                val item = SessionDeviceItem()
                                item.session = info
                                list.add(item)
                            }
                        }
                        // The integrations section appears only for a positive count; its action
                        // row shows the count as text, for example "3".
                        if (adapter.response.getActiveApiKeys() > 0) {
                            list.add(SessionTitleItem(adapter.context.getString(R.string.integrations), false))
                            list.add(
                                SessionActionItem(
                                    adapter.context.getString(R.string.active_api_keys),
                                    adapter.response.getActiveApiKeys().toString(),
                                    SettingsItemDefault.AccessoryType.DISCLOSURE_INDICATOR
                                )
                            )
                            // A title with empty text closes the integrations section.
                            list.add(SessionTitleItem("", false))
                        }
                        adapter.items = list
                        act.binding.sessionList.setAdapter(adapter)
                    }
                }
                // Reached when the response was null or no view was attached; the error with code
                // -2 is shown only if a view exists now.
                if (!handled) {
                    (captured.view() as ActiveSessionsView?)?.let { view ->
                        val error = ErrorInfo()
                        error.code = -2
                        error.message = "An invalid response was received"
                        (view as ActiveSessionsActivity).showError(error)
                    }
                }
                Unit
            }

        7 ->
            run {
                captured as ScopedHandler
                val it = arg as HandlerScope
                // Resolves a context from the captured handler using ScopeKeys.DEFAULT and passes
                // it to the handler together with the incoming scope.
                captured.handler.invoke(it, ContextResolver.resolve(captured, ScopeKeys.DEFAULT))
                Unit
            }

        8 ->
            run {
                captured as AddressVerificationDestinationActivity
                val it = arg as DestinationResult?
                val items = it?.destinations ?: emptyList()
                captured.allDestinations = items
                captured.filteredDestinations = items
                captured.destinationAdapter?.let { adapter ->
                    adapter.items = items
                    adapter.notifyDataSetChanged()
                }
                Unit
            }

        9 ->
            run {
                captured as PositionProvider<*>
                arg as SemanticsReceiver
                // Publishes cursor-handle semantics at the provider's current position, anchored
                // in the middle, with the final flag set to true.
                arg.set(SelectionSemantics.HANDLE_INFO, HandleInfo(HandleType.Cursor, captured.position(), HandleAnchor.Middle, true))
                Unit
            }

        10 ->
            run {
                captured as MapConsumer
                val it = arg as Map<*, *>
                captured.invoke(it)
                Unit
            }

        11 ->
            run {
                captured as LogoutHandler
                arg as Boolean
                // Storage is cleared only when a SessionStore instance exists, and the clear runs
                // through a callback chain built on the captured handler. The logout broadcast is
                // sent in either case, and the Boolean argument is only cast.
                val store = SessionStore.instance
                if (store != null) {
                    val callback = CallbackLambda(captured, 11)
                    (store.storage as KeyValueStore).clear("", StoreLambda(22, store, callback))
                }
                // Receivers listen for the action string "user_logged_out".
                val intent = Intent("user_logged_out")
                WazirApp.instance
                AppUtils.sendBroadcast(intent)
                Unit
            }

        12 ->
            run {
                captured as AppSessionManager
                // Starts the market, ticker, favourites, balance and order syncs in that order,
                // each with false as its first argument; only markets and tickers get result
                // lambdas.
                arg as Boolean
                captured.syncMarkets(false, ResultLambda(6), null)
                captured.syncTickers(false, ResultLambda(7), null)
                captured.syncFavorites(false, null, null)
                captured.syncBalances(false, null, null)
                captured.syncOrders(false, null, null)
                // The config fetch is wired so its DynamicConfig reaches case 21: the two-argument
                // constructor stores configCallback with case 21, and that dispatcher is handed to
                // ServiceCallback.
                val configCallback = ResultLambda(8)
                val service: ApiService = ConfigService()
                val dispatcher = CaseDispatcher(captured, configCallback)
                // The second argument is 0L when the config service has no cached response for its
                // key and 3L when one exists.
                ApiService.requestWithDefaults(
                    service, if (service.cachedResponse(service.cacheKey(null), true) == null) 0L else 3L,
                    false, null, null, null, null, null, null, null, null,
                    ServiceCallback(service, dispatcher, 19), null, 1020
                )
                // A separate config sync runs after the request has been queued.
                captured.syncConfig(ResultLambda(9), null)
                Unit
            }

        13 ->
            run {
                val activity = captured as Activity
                val event = arg as ActivityEvent
                // A missing "activityInstance" attribute yields null, so the predicate returns
                // false; otherwise the result comes from equals against the captured activity.
                val instance: Any? = event.payload.attributes.get("activityInstance")
                instance == activity
            }

        // Hands the adapter and the attachment item to the adapter's own helper and returns its
        // result.
        14 ->
            ArticleAttachmentCarouselRecyclerViewAdapter.f(
                captured as ArticleAttachmentCarouselRecyclerViewAdapter,
                arg as ArticleAttachmentItem
            )

        15 ->
            run {
                captured as BaseScreen
                val it = arg as KycUpgradeResponse
                // Returns null instead of Unit once the title and message have been shown.
                captured.showSuccessMessage(it.title, it.message, null)
                null
            }

        16 ->
            run {
                // Cases 16 to 20, 22 and 24 all ignore the argument apart from its cast and just
                // run the captured action; a value of the wrong type still throws at the cast.
                captured as StaticConfigAction
                arg as StaticConfig
                captured.invoke()
                Unit
            }

        17 ->
            run {
                captured as DialogAction
                arg as List<*>
                captured.invoke()
                Unit
            }

        18 ->
            run {
                captured as ClickAction
                arg as List<*>
                captured.invoke()
                Unit
            }

        19 ->
            run {
                captured as DismissAction
                arg as List<*>
                captured.invoke()
                Unit
            }

        20 ->
            run {
                captured as ClickAction
                arg as List<*>
                captured.invoke()
                Unit
            }

        21 ->
            run {
                captured as ConfigCallback
                val it = arg as DynamicConfig?
                it?.let { config -> captured.invoke(config) }
                Unit
            }

        22 ->
            run {
                captured as ClickAction
                arg as List<*>
                captured.invoke()
                Unit
            }

        23 ->
            run {
                captured as MarketDataStore
                // Passes the fetched rates straight to the store; a null argument fails the cast.
                captured.updateCryptoRates(arg as CryptoRates)
                Unit
            }

        24 ->
            run {
                captured as DialogAction
                arg as List<*>
                captured.invoke()
                Unit
            }

        25 ->
            run {
                captured as EffectOwner
                arg as EffectScope
                // The scope is only cast; the result is a new lambda bound to the same owner with
                // case 3.
                EffectLambda(captured, 3)
            }

        26 ->
            run {
                captured as BorderNode
                arg as DrawCacheScope
                // Builds a cached draw step for a border: it converts the border width to pixels,
                // clamps it to the target, and picks a strategy by outline type.
                val d = captured.borderWidth
                val b: DrawResult?
                if (arg.density() * d >= 0.0f && SizeUtils.minDimension(arg.target.size()) > 0.0f) {
                    // A zero width gives a 1px hairline; otherwise the value is rounded up, so 1dp
                    // at density 2.75 gives 3.
                    val iterations = if (DpUtils.equal(captured.borderWidth, 0.0f)) 1.0f
                        else Math.ceil((arg.density() * captured.borderWidth).toDouble()).toFloat()
                    // Clamped to half the smaller side, rounded up; a 3px border on a 4x10 target
                    // becomes min(3, 2) = 2.
                    val radius = Math.min(iterations, Math.ceil((SizeUtils.minDimension(arg.target.size()) / 2.0f).toDouble()).toFloat())
                    // Half the stroke width, used as the inset that keeps a centred stroke inside
                    // the bounds.
                    val size = radius / 2.0f
                    // Offsets and sizes are two floats packed into one long: x in the high 32 bits, y in the low 32 bits
                    val blurRadius = (java.lang.Float.floatToRawIntBits(size).toLong() and 0xffffffffL) or (java.lang.Float.floatToRawIntBits(size).toLong() shl 32)
                    // Shrinks the target by one stroke width; a 100x40 target with a radius of 3
                    // gives 97x37, which is then packed back into a long.
                    val sx = java.lang.Float.intBitsToFloat((arg.target.size() shr 32).toInt()) - radius
                    val sy = java.lang.Float.intBitsToFloat((arg.target.size() and 0xffffffffL).toInt()) - radius
                    val shadowSize = (java.lang.Float.floatToRawIntBits(sx).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(sy).toLong() and 0xffffffffL)
                    val doubleRadius = radius * 2.0f
                    // When twice the stroke exceeds the smaller side the border covers the whole
                    // shape and is drawn as a fill; radius 2 on a 3x10 target gives 4 > 3.
                    val fillsArea = doubleRadius > SizeUtils.minDimension(arg.target.size())
                    val paint = captured.shape.createOutline(arg.target.size(), arg.target.getLayoutDirection(), arg)
                    if (paint is GenericOutline) {
                        val blurWithEllipse = captured.brush
                        val blur = paint
                        val outlinePath = blur.path
                        if (fillsArea) {
                            // When the border covers the whole shape, the outline path is drawn
                            // directly with no offscreen work.
                            b = arg.drawWith(PathDraw(15, blur, blurWithEllipse))
                        } else {
                            val formatValue: Int
                            val rb: TintFilter?
                            if (AppUtils.isNotNull(blurWithEllipse)) {
                                val blurWithEllipse2 = ColorUtils.withAlpha(1.0f, blurWithEllipse.color)
                                rb = TintFilter(blurWithEllipse2, 5)
                                formatValue = 1
                            } else {
                                formatValue = 0
                                rb = null
                            }
                            // The top-left of the outline's bounds becomes the translation, so the
                            // offscreen drawing starts at the bitmap's origin.
                            val mc = outlinePath.bounds()
                            val mr = mc.top
                            val ml = mc.left
                            // The cache is created on first use and then reused between draws; the
                            // path is reset, not reallocated.
                            if (captured.cache == null) captured.cache = BorderCache()
                            val ar = captured.cache!!
                            var bb = ar.path
                            if (bb == null) {
                                bb = Paths.create()
                                ar.path = bb
                            }
                            bb.reset()
                            PathUtils.addRect(bb, mc)
                            // Combines the bounds rectangle with the outline path in place, using
                            // op code 0.
                            bb.op(bb, outlinePath, 0)
                            val out = Ref.ObjectRef<ImageHolder>()
                            val widthPx = Math.ceil((mc.right - ml).toDouble()).toFloat().toInt()
                            // Packs the rounded-up width into the high half and the height into
                            // the low half; bounds of 10.2 by 5.5 give 11 by 6.
                            val sizeLong = (Math.ceil((mc.bottom - mr).toDouble()).toFloat().toInt().toLong() and 0xffffffffL) or (widthPx.toLong() shl 32)
                            val ac = captured.cache!!
                            var img = ac.image
                            var csp = ac.canvas
                            val currentFormat = if (img != null) ImageFormat(BitmapUtils.formatOf(img.bitmap.config)) else null
                            // An existing image whose format value is 0 counts as matching; any
                            // other existing format must equal formatValue, and with no image
                            // there is nothing to match.
                            val formatMatches = if (currentFormat == null || currentFormat.value != 0) {
                                val currentFormat2 = if (img != null) ImageFormat(BitmapUtils.formatOf(img.bitmap.config)) else null
                                AppUtils.isNotNull(currentFormat2) && formatValue == currentFormat2!!.value
                            } else true
                            // The image and canvas are rebuilt when either is missing, when the
                            // target is wider or taller than the bitmap, or when the format
                            // differs; otherwise they are reused.
                            if (img == null || csp == null ||
                                java.lang.Float.intBitsToFloat((arg.target.size() shr 32).toInt()) > img.bitmap.width ||
                                java.lang.Float.intBitsToFloat((arg.target.size() and 0xffffffffL).toInt()) > img.bitmap.height ||
                                !formatMatches
                            ) {
                                img = Images.create((sizeLong shr 32).toInt(), (sizeLong and 0xffffffffL).toInt(), formatValue)
                                ac.image = img
                                csp = Canvases.forImage(img)
                                ac.canvas = csp
                            }
                            var io = ac.drawer
                            if (io == null) {
                                io = ScopeDrawer()
                                ac.drawer = io
                            }
                            val drawContext = io.context
                            val cache = io.params
                            val dsz = IntSizes.toSize(sizeLong)
                            val lt = arg.target.getLayoutDirection()
                            // The shared drawer's density, direction, canvas and size are saved so
                            // they can be restored once the offscreen pass finishes.
                            val savedDensity = cache.density
                            val savedDirection = cache.layoutDirection
                            val savedCanvas = cache.canvas
                            val savedSize = cache.size
                            cache.density = arg
                            cache.layoutDirection = lt
                            cache.canvas = csp
                            cache.size = dsz
                            csp!!.save()
                            // Fills the whole image area with ColorUtils.DEFAULT_COLOR before any
                            // border drawing.
                            DrawHelpers.fillRect(io, ColorUtils.DEFAULT_COLOR, dsz, 58)
                            val dx = -ml
                            val dy = -mr
                            (drawContext.transform as Transform).translate(dx, dy)
                            try {
                                // Strokes the outline at twice the clamped width, then draws the
                                // combined path scaled up by one pixel per axis around the centre;
                                // a width of 20 gives scaleX 21/20 = 1.05.
                                DrawHelpers.drawPath(io, blur.path, blurWithEllipse, 0.0f, StrokeStyle(doubleRadius, 0.0f, 0, 0, 30), 52)
                                val scaleX = (java.lang.Float.intBitsToFloat((drawContext.size() shr 32).toInt()) + 1.0f) / java.lang.Float.intBitsToFloat((drawContext.size() shr 32).toInt())
                                val scaleY = (java.lang.Float.intBitsToFloat((drawContext.size() and 0xffffffffL).toInt()) + 1.0f) / java.lang.Float.intBitsToFloat((drawContext.size() and 0xffffffffL).toInt())
                                val mark = io.center()
                                val savedMatrix = drawContext.size()
                                drawContext.canvas().save()
                                try {
                                    (drawContext.transform as Transform).scale(scaleX, scaleY, mark)
                                    DrawHelpers.drawPath(io, bb, blurWithEllipse, 0.0f, null, 28)
                                } finally {
                                    // Restores the canvas and the drawer size in that order,
                                    // inside finally, so a failed draw does not leave the scale in
                                    // place.
                                    drawContext.canvas().restore()
                                    drawContext.setSize(savedMatrix)
                                }
                            } finally {
                                (drawContext.transform as Transform).translate(-dx, -dy)
                            }
                            csp.restore()
                            cache.density = savedDensity
                            cache.layoutDirection = savedDirection
                            cache.canvas = savedCanvas
                            cache.size = savedSize
                            // prepareToDraw lets Android build the bitmap's draw cache ahead of
                            // the first frame that uses it.
                            img!!.bitmap.prepareToDraw()
                            out.element = img
                            // The finished image is drawn at the outline bounds with the optional
                            // tint filter.
                            b = arg.drawWith(ImageDraw(mc, out, sizeLong, rb))
                        }
                    } else if (paint is RoundedOutline) {
                        val blurWithEllipse = captured.brush
                        val rr = paint.rect
                        // A round rect with simple corners is drawn directly from its packed
                        // sizes; complex corners instead build a path.
                        if (RoundRects.isSimple(rr)) {
                            b = arg.drawWith(RoundRectDraw(fillsArea, blurWithEllipse, rr.topLeftRadius, size, radius, blurRadius, shadowSize, StrokeStyle(radius, 0.0f, 0, 0, 30)))
                        } else {
                            if (captured.cache == null) captured.cache = BorderCache()
                            val ar = captured.cache!!
                            var bb = ar.path
                            if (bb == null) {
                                bb = Paths.create()
                                ar.path = bb
                            }
                            bb.reset()
                            // The path starts as the outer round rect; unless the border fills the
                            // shape, an inner rect inset by the stroke width is combined with it.
                            PathUtils.addRoundRect(bb, rr)
                            if (!fillsArea) {
                                val scratch = Paths.create()
                                val insetX = rr.right - rr.left - radius
                                val insetY = rr.bottom - rr.top - radius
                                // Each corner radius is shrunk by the stroke width and passed to
                                // RoundRectBounds in the order shown.
                                val tlx = CornerRadii.shrink(radius, rr.topLeftRadius)
                                val tly = CornerRadii.shrink(radius, rr.topRightRadius)
                                val trx = CornerRadii.shrink(radius, rr.bottomLeftRadius)
                                val tryy = CornerRadii.shrink(radius, rr.bottomRightRadius)
                                PathUtils.addRoundRect(scratch, RoundRectBounds(radius, radius, insetX, insetY, tlx, tly, tryy, trx))
                                bb.op(bb, scratch, 0)
                            }
                            b = arg.drawWith(PathDraw(14, bb, blurWithEllipse))
                        }
                    } else if (paint is RectOutline) {
                        val blurWithEllipse = captured.brush
                        // A plain rectangle is filled across the full target when the border
                        // covers it; otherwise it is stroked at the inset offset and reduced size.
                        val nbr = if (fillsArea) 0L else blurRadius
                        val ssz = if (fillsArea) arg.target.size() else shadowSize
                        val rc: DrawStyle = if (fillsArea) FillStyle.DEFAULT else StrokeStyle(radius, 0.0f, 0, 0, 30)
                        b = arg.drawWith(RectDraw(blurWithEllipse, nbr, ssz, rc, 0))
                    } else {
                        // Any other outline type goes to Failures.unreachable.
                        Failures.unreachable()
                        b = null
                    }
                } else {
                    b = arg.drawWith(EmptyDraw(0))
                }
                b
            }

        27 ->
            run {
                captured as MarketListView
                arg as List<*>
                val vm = captured as BrokerMarketListFragment
                (vm.viewBinding().swipeRefresh as SwipeRefreshLayout).isRefreshing = false
                val mgr = ManagerProvider.sessionManager()
                val sortMode: QbsMarketListSortMode = mgr.sortMode
                // Markets are sorted with the session's current sort mode; if there are none, the
                // views are left alone.
                val all: List<BrokerExchange> = if (mgr.markets.size == 0) emptyList()
                    else mgr.marketList().apply {
                        sortWith(MarketComparator(sortMode, mgr))
                    }
                if (all.isNotEmpty()) {
                    val inrOnly = ArrayList<BrokerExchange>()
                    // Keeps only exchanges whose quote currency type equals "inr" exactly, so the
                    // comparison is case-sensitive.
                    for (e in all) if (e.getConfig().getQuoteCurrency().getCurrencyType() == "inr") inrOnly.add(e)
                    // With INR markets the list is shown and the adapter refreshed; with none the
                    // empty view is shown instead.
                    val shown: Unit? = if (inrOnly.size > 0) {
                        (vm.viewBinding().emptyView as LinearLayoutCompat).setVisibility(View.GONE)
                        (vm.viewBinding().marketList as RecyclerView).setVisibility(View.VISIBLE)
                        vm.marketAdapter?.let { a ->
                            a.items = inrOnly
                            a.notifyDataSetChanged()
                            Unit
                        }
                    } else {
                        (vm.viewBinding().emptyView as LinearLayoutCompat).setVisibility(View.VISIBLE)
                        (vm.viewBinding().marketList as RecyclerView).setVisibility(View.GONE)
                        Unit
                    }
                    if (shown == null) {
                        (vm.viewBinding().emptyView as LinearLayoutCompat).setVisibility(View.VISIBLE)
                        (vm.viewBinding().marketList as RecyclerView).setVisibility(View.GONE)
                    }
                }
                Unit
            }

        28 ->
            run {
                captured as BrokerOrderBuySellActivity
                // Stores the chosen exchange; a null argument fails the cast.
                captured.selectedExchange = arg as BrokerExchange
                Unit
            }

        else ->
            run {
                // Handles every case number outside 0 to 28; a null holder or a null value is
                // passed on as the empty string.
                captured as ValueCallback
                val it = arg as ValueHolder?
                captured.onValue(it?.value ?: "")
                Unit
            }
    }
}
