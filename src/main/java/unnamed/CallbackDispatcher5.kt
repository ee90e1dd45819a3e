/*
 * Adapts many unrelated callbacks to one single-argument function shape. Each instance holds a
 * target object and an integer kind, and invoke switches on the kind to cast the target and the
 * argument to whatever that branch expects. The branches do varied work: they parse JSON strings
 * into models or number rows, push results into screens, presenters and adapters, run one
 * scroll-drag step, update push-notification tags, and rebuild onboarding pages. The kind must
 * match the receiver's type, since every branch casts without checking. Instances share nothing;
 * any state lives in the receivers.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.fragment.app.Fragment

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.CoinMetadata
import com.taldaria.wazirx.models.InrWithdrawLimit
import com.taldaria.wazirx.models.OnboardingSlide
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.TwoFARequest
import com.taldaria.wazirx.models.action.GetFingerprintHandler
import com.taldaria.wazirx.models.futures.FuturesLinkedOrder
import com.taldaria.wazirx.views.broker_order.OrderCallback
import com.taldaria.wazirx.views.exchange.futures.TpSl.LinkedOrderItemView
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity
import com.taldaria.wazirx.views.kyc.level2.KycLevel2LandingActivity
import com.taldaria.wazirx.views.login.OTPActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardView
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity
import com.taldaria.wazirx.views.web.AuthenticatedWebViewActivity
import com.taldaria.wazirx.webservices.models.KycLevel2InfoResponse

import java.math.BigDecimal
import java.util.Locale

import org.json.JSONObject

import zendesk.conversationkit.android.model.Conversation
import zendesk.messaging.android.internal.conversationscreen.MessageLogEntryMapper
import zendesk.messaging.android.internal.conversationscreen.delegates.MessageLoadMoreAdapterDelegate
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerState
import zendesk.messaging.android.internal.model.MessageLogEntry
import zendesk.ui.android.common.loadmore.LoadMoreState
import zendesk.ui.android.conversation.articleviewer.ArticleViewerState
import zendesk.ui.android.conversation.composer.MessageComposerView

/**
 * Single-argument callback that routes its argument to one of several handlers,
 * selected by [kind], using [receiver] as the handler's target.
 */
class CallbackDispatcher5(receiver: Any?, kind: Int) : Function1<Any?, Any?> {
    /**
     * Branch selector, read once per invoke. Values 0 to 28 have their own branch, and every other
     * value, negative ones included, falls through to the onboarding branch, so an unknown kind
     * still casts the receiver to OnBoardView.
     */
    @JvmField
    val kind: Int = kind

    /**
     * Target of the selected branch. Its required type differs per kind and is enforced only by
     * the casts inside invoke, which throw ClassCastException on a mismatch.
     */
    @JvmField
    val receiver: Any? = receiver

    /**
     * Stores the task as the receiver under kind 24, whose branch completes it with null each time
     * the function is called.
     */
    constructor(task: CompletableTask, owner: TaskOwner) : this(task, 24)

    /**
     * Stores the callback as the receiver under the caller's kind, so the kind passed must be one
     * whose branch accepts that callback's type.
     */
    constructor(source: EventSource, transform: Function2<*, *, *>, callback: Function1<*, *>, kind: Int) : this(callback, kind)

    /**
     * Fixes kind 4, which parses the argument as an order JSON string and hands a resulting Order
     * to the callback.
     */
    constructor(service: BrokerOrderService, callback: OrderCallback, request: OrderRequest) : this(callback, 4)

    /**
     * Same mapping as the four-argument form: the callback becomes the receiver under the given
     * kind.
     */
    constructor(source: EventSource, callback: Function1<*, *>, kind: Int) : this(callback, kind)

    /**
     * Every branch returns something, usually Unit. Some return a computed value instead: a
     * boolean match, a scroll amount, a stored result or whatever a forwarded function returns.
     * Kind 27 can return null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val spinnerHolder = this.receiver as SpinnerHolder
                // A null list leaves the adapter's items untouched, and so does an adapter that is
                // not set.
                val list = p1 as List<*>?
                if (list != null) {
                    val adapter = spinnerHolder.adapter
                    if (adapter != null) {
                        adapter.setItems(list, false)
                    }
                }
                return Unit
            }
            // Forwards the receiver and the possibly null string to the handler's static config
            // method and returns its result unchanged.
            1 -> return GetFingerprintHandler.onConfigReceived(this.receiver as GetFingerprintHandler, p1 as String?)
            2, 3 -> {
                // Kinds 2 and 3 share this parsing and differ only in the receiver type that gets
                // the rows. The string is read as a JSON array of arrays and turned into a list of
                // BigDecimal rows; a null string means nothing is delivered.
                val json = p1 as String?
                var rows: Any? = null
                if (json != null) {
                    val result = ArrayList<Any?>()
                    val parsed = JsonUtils.fromJson(ArrayList::class.java, json) as List<*>?
                    if (parsed != null) {
                        for (item in parsed) {
                            val row = ArrayList<BigDecimal>()
                            // An element that is not a list still produces a row, just an empty
                            // one, so the row count equals the outer array length.
                            val values = item as? List<*>
                            if (values != null) {
                                for (value in values) {
                                    // Only Double entries are kept and other values are dropped
                                    // silently. When the parser reports numbers as Double, [[1.5,
                                    // "x", 2.0]] yields one row holding 1.5 and 2.0.
                                    val number = value as? Double
                                    if (number != null) {
                                        // Going through the double's decimal string keeps its
                                        // short form, so 0.1 becomes BigDecimal 0.1 rather than
                                        // the long exact binary expansion that the
                                        // BigDecimal(double) constructor would give.
                                        row.add(BigDecimal(number.toDouble().toString()))
                                    }
                                }
                            }
                            result.add(row)
                        }
                    }
                    rows = result
                }
                // rows is non-null exactly when the input string was non-null; if the JSON parser
                // returns null, the receiver still gets an empty list.
                if (rows != null) {
                    if (this.kind == 2) {
                        (this.receiver as NumberRowsCallback).invoke(rows)
                    } else {
                        (this.receiver as NumberRowsHandler).invoke(rows)
                    }
                }
                return Unit
            }
            4 -> {
                val orderCallback = this.receiver as OrderCallback
                val json = p1 as String?
                val orderMap = if (json == null) null else JsonUtils.toMap(json)
                val order = Order.Companion.init(orderMap)
                if (order != null) {
                    orderCallback.invoke(order)
                }
                return Unit
            }
            5 -> {
                (this.receiver as MapCallback).invoke(JsonMapParser.parse(p1 as String?))
                return Unit
            }
            6 -> {
                val globalSearchActivity = this.receiver as GlobalSearchActivity
                // A null list clears the exchanges rather than keeping the previous ones.
                val exchanges = p1 as List<BrokerExchange>?
                if (exchanges == null) {
                    globalSearchActivity.brokerExchanges = emptyList()
                } else {
                    globalSearchActivity.brokerExchanges = exchanges.filter {
                        // Keeps only exchanges whose quote currency type equals the lowercase
                        // string inr exactly; other letter cases do not match.
                        it.config.quoteCurrency.currencyType == "inr"
                    }
                }
                // Re-runs the filter with the text already in the search field, so the visible
                // results follow the new exchange list without any user input.
                globalSearchActivity.filterResults(globalSearchActivity.binding.searchField.text.toString())
                return Unit
            }
            // Kinds 7 and 8 pass the guide-article state held as receiver, plus the new viewer
            // state, to static functions of the bottom sheet and return their result.
            7 -> return GuideArticleViewerBottomSheetFragment.t0(this.receiver as GuideArticleViewerState.Error, p1 as ArticleViewerState)
            8 -> return GuideArticleViewerBottomSheetFragment.A0(this.receiver as GuideArticleViewerState.Loading, p1 as ArticleViewerState)
            9 -> {
                val coinInfoPresenter = this.receiver as CoinInfoPresenter
                val coinMetadata = p1 as CoinMetadata?
                val presenterView = coinInfoPresenter.attachedView() as CoinInfoView?
                if (presenterView != null) {
                    val fragment: Fragment = presenterView as CoinInfoFragment
                    // Posting is skipped when the fragment is not added or has no activity, so
                    // views that are gone are not touched. The metadata itself may be null and is
                    // passed along as is.
                    if (fragment.isAdded) {
                        val activity: Activity? = fragment.activity
                        if (activity != null) {
                            // runOnUiThread runs the task at once when already on the main thread
                            // and otherwise queues it there.
                            activity.runOnUiThread(IndexedRunnable(15, coinMetadata, fragment))
                        }
                    }
                }
                return Unit
            }
            10 -> {
                val withdrawLimitCallback = this.receiver as WithdrawLimitCallback
                val json = p1 as String?
                val inrWithdrawLimit = if (json == null) null else InrWithdrawLimit.Companion.init(JsonUtils.toMap(json))
                if (inrWithdrawLimit != null) {
                    withdrawLimitCallback.invoke(inrWithdrawLimit)
                }
                return Unit
            }
            11 -> {
                val kycJourneyActivity = this.receiver as KycJourneyActivity
                // Forces a session refresh with a callback bound to the activity, then triggers a
                // sync; this branch does not read its argument.
                SessionManager.getInstance().refresh(true, KycJourneyCallback(kycJourneyActivity, 1))
                SessionManager.getInstance().sync()
                return Unit
            }
            12 -> {
                val kycLevel2Presenter = this.receiver as KycLevel2Presenter
                val kycLevel2InfoResponse = p1 as KycLevel2InfoResponse?
                val landingView = kycLevel2Presenter.attachedView() as KycLevel2View?
                if (landingView != null) {
                    (landingView as KycLevel2LandingActivity).hideProgressView()
                }
                // The view is looked up again at each step because the presenter may drop it
                // between calls. A null response or a missing view falls through to the error path
                // below.
                if (kycLevel2InfoResponse != null) {
                    val responseView = kycLevel2Presenter.attachedView() as KycLevel2View?
                    if (responseView != null) {
                        val uriString = kycLevel2InfoResponse.url
                        val landingActivity = responseView as KycLevel2LandingActivity
                        val intent = Intent(landingActivity, AuthenticatedWebViewActivity::class.java)
                        // Opens the authenticated web view on the URL from the response, then
                        // finishes the landing screen so back navigation does not return to it.
                        intent.putExtra("web_view_title", "Kyc Phase 2")
                        intent.putExtra("web_view_url", uriString)
                        intent.putExtra("web_view_authenticated", "true")
                        landingActivity.startActivity(intent)
                        landingActivity.finish()
                        return Unit
                    }
                }
                val errorView = kycLevel2Presenter.attachedView() as KycLevel2View?
                if (errorView != null) {
                    // Code -2 with a fixed message marks an unusable response detected on the
                    // client. It is both shown and bound to the error view together with an
                    // activity action of kind 9.
                    val errorInfo = WebServiceError()
                    errorInfo.code = -2
                    errorInfo.message = "An invalid response was received"
                    val kycLevel2LandingActivity = errorView as KycLevel2LandingActivity
                    kycLevel2LandingActivity.showWebServiceError(errorInfo)
                    kycLevel2LandingActivity.binding.errorView.showError(errorInfo, ActivityAction(kycLevel2LandingActivity, 9))
                }
                return Unit
            }
            13 -> {
                val kycMultiLevelTabActivity = this.receiver as KycMultiLevelTabActivity
                // The cast requires a non-null string and throws on null.
                val json = p1 as String
                val response = JsonUtils.toMap(json)
                if (response != null) {
                    val twoFactor = response["2fa"]
                    // The 2fa entry must be a map for TwoFARequest.init to receive one; any other
                    // type passes null, which leads to the error branch if init rejects it.
                    val map = twoFactor as? Map<*, *>
                    val twoFARequest = TwoFARequest.Companion.init(map)
                    if (twoFARequest == null) {
                        val errorInfo2 = WebServiceError()
                        errorInfo2.code = -2
                        errorInfo2.message = "An invalid response was received"
                        kycMultiLevelTabActivity.showWebServiceError(errorInfo2)
                    } else {
                        // A valid request gets a fixed verification endpoint and a disclaimer note
                        // before the 2FA screen opens.
                        twoFARequest.setRequestUrl("https://api.exchange.example/api/v3/kyc/on_demand/verify-2fa")
                        twoFARequest.setNote(kycMultiLevelTabActivity.getString(R.string.update_kyc_disclaimer))
                        kycMultiLevelTabActivity.open2FAScreen(twoFARequest)
                    }
                } else {
                    val errorInfo3 = WebServiceError()
                    errorInfo3.code = -2
                    errorInfo3.message = "An invalid response was received"
                    kycMultiLevelTabActivity.showWebServiceError(errorInfo3)
                }
                // Progress is hidden after every outcome, including both error cases.
                kycMultiLevelTabActivity.hideProgressView()
                return Unit
            }
            // Kinds 14 and 15 ignore the argument and return a new DisposeHandle over the
            // receiver, using a different handle kind for each receiver type.
            14 -> return DisposeHandle(this.receiver as EffectOwner, 6)
            15 -> return DisposeHandle(this.receiver as EffectHost, 8)
            16 -> {
                val scrollState = this.receiver as LazyScrollState
                // Runs one drag step. The incoming distance is negated into the state's direction,
                // accumulated in pendingScroll, and applied as whole-unit shifts once it exceeds
                // half a unit. The return value is the consumed distance in the caller's sign.
                var delta = -(p1 as Float)
                // At an edge in the drag direction nothing is consumed: delta becomes zero and
                // zero is reported, leaving the whole distance to the caller.
                if ((delta < 0.0f && !scrollState.canScrollForward()) || (delta > 0.0f && !scrollState.canScrollBackward())) {
                    delta = 0.0f
                } else {
                    // A pending amount above half a unit at this point breaks the assumption that
                    // earlier steps settled their work, so the step fails fast.
                    if (!(Math.abs(scrollState.pendingScroll) <= 0.5f)) {
                        StateChecks.fail("entered drag with non-zero pending scroll")
                    }
                    scrollState.dragStarted = true
                    scrollState.pendingScroll += delta
                    // Amounts of half a unit or less stay pending with no layout work. For
                    // example, a drag of 0.3 adds -0.3, returns 0.3 and waits for more input.
                    if (Math.abs(scrollState.pendingScroll) > 0.5f) {
                        val pending = scrollState.pendingScroll
                        // Rounds to the nearest integer: a pending 2.6 tries a shift of 3, and
                        // -2.4 tries a shift of -2.
                        val steps = Math.round(pending)
                        var shiftedLayout: ScrollLayout? = null
                        // A direct shift of the current layout is tried first. When a lookahead
                        // layout exists, both must shift, otherwise the candidate is discarded.
                        val candidate = (scrollState.layoutState.value as ScrollLayout).tryShift(steps, !scrollState.lookaheadEnabled)
                        if (candidate != null) {
                            val lookahead = scrollState.lookaheadLayout
                            if (lookahead != null) {
                                val shiftedLookahead = lookahead.tryShift(steps, true)
                                if (shiftedLookahead != null) {
                                    scrollState.lookaheadLayout = shiftedLookahead
                                    shiftedLayout = candidate
                                }
                            } else {
                                shiftedLayout = candidate
                            }
                        }
                        if (shiftedLayout != null) {
                            // On success the shifted layout is applied and observers are signalled
                            // through scrollTrigger. onScrolled then receives the amount that
                            // applyLayout took out of pendingScroll.
                            scrollState.applyLayout(shiftedLayout, scrollState.lookaheadEnabled, true)
                            scrollState.scrollTrigger.value = Unit
                            scrollState.onScrolled(pending - scrollState.pendingScroll, shiftedLayout)
                        } else {
                            // When no shift is possible, a remeasure is requested if a handle
                            // exists, and onScrolled reports against the current layout.
                            val remeasurement = scrollState.remeasurement
                            if (remeasurement != null) {
                                (remeasurement as RemeasureHandle).requestRemeasure()
                            }
                            scrollState.onScrolled(pending - scrollState.pendingScroll, scrollState.currentLayout())
                        }
                    }
                    // Whatever is still pending above half a unit is not consumed. It is taken out
                    // of delta and cleared, so the caller sees only the part actually used.
                    if (!(Math.abs(scrollState.pendingScroll) <= 0.5f)) {
                        delta -= scrollState.pendingScroll
                        scrollState.pendingScroll = 0.0f
                    }
                }
                // Negating again converts the consumed amount back to the caller's sign.
                return -delta
            }
            17 -> {
                val eventFilter = this.receiver as EventFilter?
                return if (eventFilter != null) eventFilter.accept(p1) else true
            }
            18 -> {
                val resultHolder = this.receiver as ResultHolder
                // Returns the stored result and ignores the argument.
                return resultHolder.result
            }
            19 -> {
                val linkedOrdersView = this.receiver as LinkedOrdersView
                val futuresLinkedOrder = p1 as FuturesLinkedOrder
                val binding = linkedOrdersView.binding
                // Orders are lettered: A is the parent and B the take-profit order. The stop-loss
                // order takes C when a take-profit exists and B otherwise, so the letters of
                // present orders have no gaps.
                val stopLossLabel = if (futuresLinkedOrder.tpOrder != null) "C" else "B"
                val parentOrderView = binding.parentOrderView as LinkedOrderItemView
                val stopLossOrderView = binding.stopLossOrderView as LinkedOrderItemView
                val takeProfitOrderView = binding.takeProfitOrderView as LinkedOrderItemView
                parentOrderView.setOrder(futuresLinkedOrder.parentOrder)
                val parentLabel = String.format(linkedOrdersView.context.getString(R.string.linked_order_label), "A")
                parentOrderView.setOrderLabel(parentLabel.uppercase(Locale.ROOT))
                parentOrderView.setPriceTitle(linkedOrdersView.context.getString(R.string.at_price))
                parentOrderView.setOrderSubtextLine1(String.format(linkedOrdersView.context.getString(R.string.linked_order_subtext_line_1), "A"))
                // Joins the labels of the orders that exist with an ampersand: B & C with both,
                // just B with only one of them, and an empty string with neither.
                val placedLabels = listOfNotNull(
                    if (futuresLinkedOrder.tpOrder != null) "B" else null,
                    if (futuresLinkedOrder.slOrder != null) stopLossLabel else null
                ).joinToString(" & ")
                parentOrderView.setOrderSubtextLine2(String.format(linkedOrdersView.context.getString(R.string.linked_order_subtext_line_2_placed), placedLabels))
                val tpOrder = futuresLinkedOrder.tpOrder
                if (tpOrder != null) {
                    takeProfitOrderView.setOrder(tpOrder)
                    takeProfitOrderView.visibility = View.VISIBLE
                    val takeProfitLabel = String.format(linkedOrdersView.context.getString(R.string.linked_order_label), "B").uppercase(Locale.ROOT)
                    takeProfitOrderView.setOrderLabel(takeProfitLabel)
                    takeProfitOrderView.setPriceTitle(linkedOrdersView.context.getString(R.string.take_profit_price))
                    // The take-profit row gets subtext naming the stop-loss label and its own
                    // cancelled line only when both orders exist; otherwise both subtext lines are
                    // cleared.
                    if (futuresLinkedOrder.slOrder != null) {
                        takeProfitOrderView.setOrderSubtextLine1(String.format(linkedOrdersView.context.getString(R.string.linked_order_subtext_line_1), stopLossLabel))
                        takeProfitOrderView.setOrderSubtextLine2(String.format(linkedOrdersView.context.getString(R.string.linked_order_subtext_line_2_cancelled), "B"))
                    } else {
                        takeProfitOrderView.setOrderSubtextLine1(null)
                        takeProfitOrderView.setOrderSubtextLine2(null)
                    }
                } else {
                    // A missing order hides its row with GONE so the row takes no space.
                    takeProfitOrderView.visibility = View.GONE
                }
                val slOrder = futuresLinkedOrder.slOrder
                if (slOrder != null) {
                    stopLossOrderView.setOrder(slOrder)
                    stopLossOrderView.visibility = View.VISIBLE
                    val stopLossOrderLabel = String.format(linkedOrdersView.context.getString(R.string.linked_order_label), stopLossLabel).uppercase(Locale.ROOT)
                    stopLossOrderView.setOrderLabel(stopLossOrderLabel)
                    stopLossOrderView.setPriceTitle(linkedOrdersView.context.getString(R.string.stop_loss_price))
                    // Mirrors the take-profit row: the cross-reference subtext appears only when
                    // both orders exist.
                    if (futuresLinkedOrder.tpOrder != null) {
                        stopLossOrderView.setOrderSubtextLine1(String.format(linkedOrdersView.context.getString(R.string.linked_order_subtext_line_1), "B"))
                        stopLossOrderView.setOrderSubtextLine2(String.format(linkedOrdersView.context.getString(R.string.linked_order_subtext_line_2_cancelled), stopLossLabel))
                    } else {
                        stopLossOrderView.setOrderSubtextLine1(null)
                        stopLossOrderView.setOrderSubtextLine2(null)
                    }
                } else {
                    stopLossOrderView.visibility = View.GONE
                }
                // The action handler is cleared after every bind.
                linkedOrdersView.setActionHandler(null)
                return Unit
            }
            // Kinds 20 to 23 forward to other functions and return their result. Kinds 21 to 23
            // pass the receiver and argument to static functions of messaging UI classes.
            20 -> return (this.receiver as IndexedCallback).onIndex(p1 as Int?)
            21 -> return MessageComposerView.c(this.receiver as MessageComposerView, p1 as String?)
            22 -> return MessageLoadMoreAdapterDelegate.ViewHolder.a(this.receiver as MessageLogEntry.LoadMore, p1 as LoadMoreState)
            23 -> return MessageLogEntryMapper.a(this.receiver as Conversation, p1 as String?)
            24 -> {
                val completableTask = this.receiver as CompletableTask
                // Ignores the argument and completes the task with null.
                completableTask.complete(null)
                return Unit
            }
            25 -> {
                val entryKey = this.receiver as EntryKey
                // Tests whether the entry's key equals the stored key using equals, giving a
                // boolean suitable for filtering.
                return (p1 as KeyedEntry).key == entryKey
            }
            26 -> {
                val listener = this.receiver as InterestsUpdateListener?
                val json = p1 as String?
                val pushSdk = PushSdk.instance
                // The labelled block lets a parse failure leave early while still reaching the
                // listener call below.
                run parse@{
                    // Tags are changed only when the push SDK and its client exist and the string
                    // is non-empty; otherwise the listener is still notified.
                    if (pushSdk != null && pushSdk.client != null && json != null && json.length != 0) {
                        val tags = LinkedHashMap<String, String>()
                        try {
                            val jsonObject = JSONObject(json)
                            val keys = jsonObject.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                // optString turns each value into text, so numbers or nested
                                // objects are stored as their string form.
                                tags[key] = jsonObject.optString(key)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return@parse
                        }
                        // An empty object changes nothing. A non-empty one replaces the tag set:
                        // new tags are added, then every existing key missing from the input is
                        // removed. For example, current tags {a, b} with input {b, c} end as {b,
                        // c}.
                        if (!tags.isEmpty()) {
                            (TagManagerProvider.get() as TagManager).addTags(tags)
                            val existingKeys = MapUtils.toMap(((TagManagerProvider.get() as TagManager).userState.current() as PushUser).getTags()).keys
                            val staleKeys = ArrayList<String>()
                            for (key in existingKeys) {
                                if (!tags.containsKey(key as String)) {
                                    staleKeys.add(key)
                                }
                            }
                            if (!staleKeys.isEmpty()) {
                                (TagManagerProvider.get() as TagManager).removeTags(staleKeys)
                            }
                        }
                    }
                }
                if (listener != null) {
                    // The listener gets true every time, whether tags were updated, skipped, or
                    // failed to parse.
                    listener.interestsUpdateCompleted(true)
                }
                return Unit
            }
            27 -> {
                val otpPresenter = this.receiver as OtpPresenter
                val message = p1 as String?
                val progressView = otpPresenter.attachedView() as OtpView?
                if (progressView != null) {
                    (progressView as OTPActivity).hideProgressView()
                }
                val messageView = otpPresenter.attachedView() as OtpView?
                if (messageView != null) {
                    (messageView as OTPActivity).showSuccessMessage(message)
                }
                val otpView = otpPresenter.attachedView() as OtpView?
                if (otpView != null) {
                    (otpView as OTPActivity).onOtpSent()
                    return Unit
                }
                return null
            }
            28 -> {
                val listSource = this.receiver as ListSource
                (p1 as ListTarget).items = listSource.items as List<*>
                return Unit
            }
            else -> {
                val onBoardView = this.receiver as OnBoardView
                // All remaining kinds build the onboarding pager. A null slide list falls back to
                // the default slides for the activity.
                val slides = (p1 as List<OnboardingSlide>?)
                    ?: OnboardingSlide.Companion.defaultSlides(onBoardView as OnBoardActivity)
                val onBoardActivity = onBoardView as OnBoardActivity
                val pagerAdapter = onBoardActivity.pagerAdapter
                if (pagerAdapter != null) {
                    val fragments = pagerAdapter.fragments
                    // Fragments are cleared and rebuilt so the pager holds one fragment per slide,
                    // in slide order.
                    fragments.clear()
                    for (index in 0 until slides.size) {
                        val slideFragment = OnboardSlideFragment()
                        val bundle = Bundle()
                        // Each fragment gets its slide both as serialized JSON in its arguments
                        // and directly through slide, and binds it at once.
                        bundle.putSerializable("onboard_item", JsonUtils.toJson(slides[index].toAttributes()))
                        slideFragment.arguments = bundle
                        slideFragment.slide = slides[index]
                        slideFragment.bindSlide()
                        fragments.add(slideFragment)
                    }
                    val handler = Handler()
                    // Posts a task built from the adapter and the handler, due 10000 ms later. The
                    // no-argument Handler binds to the current thread's looper.
                    handler.postDelayed(IndexedTask(15, pagerAdapter, handler), 10000L)
                    // Slides are set and the adapter refreshed only after the fragment list has
                    // been rebuilt.
                    pagerAdapter.slides = slides
                    pagerAdapter.refresh()
                }
                // Progress is hidden even when there is no adapter.
                onBoardActivity.hideProgressView()
                return Unit
            }
        }
    }
}
