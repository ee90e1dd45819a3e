/*
 * Routes one-argument callbacks through a branch chosen by an integer variant that is fixed when
 * the object is built, so one class can serve many response handlers. Most variants take a
 * response body string, parse it with GsonUtils into a map or list, build a model from it, and
 * pass that model to the success callback held in the second captured value. When the body is
 * null, cannot be parsed or yields no model, they pass an ApiError with a fixed message, plus
 * false, to the error callback held in the first. Variant 12 sends a request whose body is later
 * handled by a new instance with variant 10, so those two variants run in that order. Other
 * variants set a toolbar title, notify an order listener and add points, or forward a futures
 * order to its handler.
 */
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


/**
 * One-argument callback whose action is picked by [numParamsLambda]; each action reads the two
 * captured values in its own way.
 */
class ResponseLambda : (Any?) -> Any? {

    /**
     * Selects the branch in invoke. A value with no branch of its own falls into the else branch,
     * which parses a KYC upgrade response. The captured values must have the types that the chosen
     * branch casts them to, or invoke throws ClassCastException.
     */
    val numParamsLambda: Int
    /**
     * For the parsing variants this is the error callback, which receives an ApiError and a
     * Boolean. For the others it is a ListenerErrorCallback, an activity, a binding, a listener or
     * a handler, depending on the variant.
     */
    val capturedParam1: Any?
    val capturedParam2: Any?

    constructor(request: ApiRequest, function2: Function2<*, *, *>, function1: Function1<*, *>, variant: Int) {
        // The function2 argument goes first and the function1 argument second, which matches the
        // error-then-success order in which the parsing branches cast them back.
        this.numParamsLambda = variant
        this.capturedParam1 = function2
        this.capturedParam2 = function1
    }

    constructor(variant: Int, first: Any?, second: Any?) {
        // The values are stored as given, so the caller must match their types and order to the
        // variant.
        this.numParamsLambda = variant
        capturedParam1 = first
        capturedParam2 = second
    }

    /**
     * Every branch returns Unit except variant 18, which returns whatever the handler's
     * onOrderPlaced returns. Branches that cast obj to a nullable type accept null. Variant 12
     * casts obj to a non-null String and throws when it is null.
     */
    override fun invoke(obj: Any?): Any? {
        return when (numParamsLambda) {
            // Builds a KycLevelsResponse from a body shaped like {"levels":[{...}]}. A field that
            // is missing or is not a string is skipped rather than failing the parse, so a level
            // with only a title still becomes a KycLevel. Any body that parses to a map succeeds,
            // even one with no levels key, and then gives an empty list.
            7 -> {
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                // A null body skips all parsing, leaves objInvoke null and ends in the error
                // callback.
                if (str != null) {
                    val map = GsonUtils.fromJsonMap(str)
                    if (map != null) {
                        val levelsResponse = KycLevelsResponse()
                        levelsResponse.levels = ArrayList()
                        // The as? cast turns a levels value that is not a list into null. The loop
                        // is then skipped and the response keeps the empty list assigned above.
                        val levelItems = map["levels"] as? List<*>
                        if (levelItems != null) {
                            for (levelItem in levelItems) {
                                // An entry that is not a map leaves level null, so it is dropped
                                // and does not stop the remaining entries from being read.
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
                                        // Compares each constant's value, not its name, with the
                                        // upper-cased input, so only constants whose value is
                                        // entirely upper case can ever match.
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
                                    // A verifyNowAnalytics object is turned into an event by
                                    // parseAnalyticsEvent. A null result leaves the field
                                    // unchanged on the new level.
                                    val analyticsMap = levelMap["verifyNowAnalytics"] as? Map<String, Any?>
                                    if (analyticsMap != null) {
                                        val analyticsEvent = parseAnalyticsEvent(analyticsMap)
                                        if (analyticsEvent != null) {
                                            newLevel.verifyNowAnalytics = analyticsEvent
                                        }
                                    }
                                    // Limits are nested three deep, as limits, then sections, then
                                    // rows. Each level uses the same rule: entries that are not
                                    // maps are dropped, and string fields that are missing are
                                    // left unset.
                                    val limitsMap = levelMap["limits"] as? Map<String, Any?>
                                    var limits: LimitsInfo? = null
                                    if (limitsMap != null) {
                                        val newLimits = LimitsInfo()
                                        // newLimits.sections is appended to but never assigned
                                        // here, so it must already be a list when LimitsInfo is
                                        // constructed.
                                        val sectionItems = limitsMap["sections"] as? List<*>
                                        if (sectionItems != null) {
                                            for (sectionItem in sectionItems) {
                                                val sectionMap = sectionItem as? Map<String, Any?>
                                                var section: LimitSection? = null
                                                if (sectionMap != null) {
                                                    val newSection = LimitSection()
                                                    // The rows list is assigned before any row is read,
                                                    // so a section with no rows key ends with an empty
                                                    // list.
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
                                                                // A row map always yields a LimitRow, even one with
                                                                // neither title nor value.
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
                                        // A limits map that is present always yields a LimitsInfo,
                                        // even one without a sections list.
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
                // Only a null body or an unparseable body reaches this path, because any parsed
                // map sets objInvoke.
                if (objInvoke == null) {
                    val apiError = ApiError()
                    apiError.message = "API response not found"
                    errorCallback.invoke(apiError, false)
                } else {
                    successCallback.invoke(objInvoke)
                }
                Unit
            }
            // Passes a non-null body through unchanged. On a null body it does not build an
            // ApiError. It instead reports completion with true to the InterestsUpdateListener
            // held by the ListenerErrorCallback, and does nothing when that listener is null.
            9 -> {
                val errorCallback = this.capturedParam1 as ListenerErrorCallback
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    objInvoke = str
                }
                if (objInvoke == null) {
                    val listener = errorCallback.listener as InterestsUpdateListener?
                    listener?.interestsUpdateCompleted(true)
                } else {
                    successCallback.invoke(objInvoke)
                }
                Unit
            }
            // Keeps only the authUrl string. A body without it, or with a value that is not a
            // string, is reported as missing. Variant 12 creates an instance of this variant to
            // handle the body of its request.
            10 -> {
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    val map = GsonUtils.fromJsonMap(str)
                    if (map != null) {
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
            // Receives the token that becomes the Recaptcha-Token header. It first shows a
            // progress view over the chosen provider's button and then requests an authorisation
            // URL for that provider.
            12 -> {
                val onBoardActivity = this.capturedParam1 as OnBoardActivity
                val provider = this.capturedParam2 as OnBoardActivity.AuthProvider
                val token = obj as String
                // When the activity has no presenter, the whole branch is skipped and no request
                // is sent.
                val presenter = onBoardActivity.presenter as OnBoardPresenter?
                if (presenter != null) {
                    // With no attached view, the progress view is skipped but the request is still
                    // sent.
                    val view = presenter.attachedView() as OnBoardView?
                    if (view != null) {
                        val activity = view as OnBoardActivity
                        val views = ArrayList<View>()
                        val container: ConstraintLayout
                        // The provider picks both the button placed in the views list and the
                        // container for showProgressView. For example, GOOGLE pairs googleButton
                        // with googleLoginContainer, and APPLE pairs the apple binding fields in
                        // the same way.
                        when (provider) {
                            OnBoardActivity.AuthProvider.GOOGLE -> {
                                val layout: LinearLayout = activity.binding.googleButton
                                views.add(layout)
                                container = activity.binding.googleLoginContainer
                            }
                            OnBoardActivity.AuthProvider.APPLE -> {
                                val layout: LinearLayout = activity.binding.appleButton
                                views.add(layout)
                                container = activity.binding.appleLoginContainer
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val theme = activity.theme
                        // The progress colour is resolved from the brand_bg_primary attribute,
                        // using the activity theme and the ServiceLocator's current theme.
                        activity.showProgressView(container, views, true,
                                ThemeUtils.resolveColor(theme, ServiceLocator.getInstance().currentTheme,
                                        intArrayOf(com.taldaria.wazirx.R.attr.brand_bg_primary), 0, 0))
                    }
                    val request: ApiRequest = AuthFlowRequest(null)
                    request.method = HttpMethod.GET
                    // The provider's value becomes the last path segment of the request URL, so
                    // each provider gets its own endpoint.
                    val value = provider.value
                    val successCallback = AuthUrlCallback(presenter)
                    val errorCallback = AuthUrlErrorCallback(presenter, provider)
                    request.url = "https://api.exchange.example/oauth/v1/url/" + value
                    val headers = HashMap<String, Any>()
                    headers["Recaptcha-Token"] = token
                    // The token and its fixed type label travel as headers rather than in the URL.
                    headers["Recaptcha-Type"] = "android_v2"
                    // 1017 marks the arguments that keep their default values.
                    val onResponse = ResponseLambda(request, errorCallback, successCallback, 10)
                    // The success lambda hands the body to the variant 10 instance. That instance
                    // calls AuthUrlCallback with the URL, or AuthUrlErrorCallback with an ApiError
                    // when the URL is absent. The same error callback is also passed to execute
                    // itself.
                    ApiRequest.execute(request, 0L, true, headers, null, null, null, null, null, null, null,
                            { body: String -> onResponse.invoke(body) }, errorCallback, 1017)
                }
                Unit
            }
            // Sets the toolbar market title from the exchange's base and quote currencies, passed
            // as the two arguments of the variable_market_currency format. A null exchange leaves
            // the title as it was.
            13 -> {
                val binding = this.capturedParam1 as ToolbarWebViewBinding
                val context: Context = this.capturedParam2 as OrderDetailWebViewActivity
                val exchange = obj as MarketExchange?
                if (exchange != null) {
                    val marketText: TextView = binding.toolbarMarketTitle
                    val format = context.getString(com.taldaria.wazirx.R.string.variable_market_currency)
                    // The currencies are upper-cased with the device locale, unlike the
                    // Locale.ROOT conversion in variant 7, so under a Turkish locale "i" becomes a
                    // dotted capital İ. A null currency is passed on as null.
                    TextFormatter.setFormattedText(
                            arrayOf<Any?>(exchange.baseCurrency?.uppercase(Locale.getDefault()),
                                    exchange.quoteCurrency?.uppercase(Locale.getDefault())),
                            2, format, marketText)
                }
                Unit
            }
            14 -> {
                val listener = this.capturedParam1 as OrderPlacementListener
                // The branch is chosen by the captured Order's transaction type. obj is not read
                // by this variant.
                val order = this.capturedParam2 as Order
                // The listener hears of the order before the counter is updated.
                listener.orderPlaced()
                // BUY and SELL bump the same counter. Any other transaction type throws after
                // orderPlaced has already run.
                when (order.transactionType) {
                    OrderTransactionType.BUY -> EventBundles.getInstance().addPoints(15)
                    OrderTransactionType.SELL -> EventBundles.getInstance().addPoints(15)
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            // Returns the handler's result directly instead of Unit. The captured FuturesOrder is
            // passed alongside obj, which is cast to a nullable FuturesOrder and so may be null.
            18 -> PlaceFuturesOrderHandler.onOrderPlaced(
                this.capturedParam1 as PlaceFuturesOrderHandler, this.capturedParam2 as FuturesOrder, obj as FuturesOrder?)
            // Parses the body into a FuturesOrder. A map for which FuturesOrder.init returns null
            // is reported as missing, just like a null body.
            19 -> {
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    val map = GsonUtils.fromJsonMap(str)
                    if (map != null) {
                        val futuresOrder = FuturesOrder.init(map)
                        if (futuresOrder != null) {
                            objInvoke = futuresOrder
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
            // Parses the body into an Order, using the same rule: a null result from Order.init
            // counts as a missing response.
            20 -> {
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    val map = GsonUtils.fromJsonMap(str)
                    if (map != null) {
                        val order = Order.init(map)
                        if (order != null) {
                            objInvoke = order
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
            // Parses a JSON array. Each element that is not a map is passed to BrokerExchange.init
            // as null, and elements for which init returns null are dropped. An empty array gives
            // an empty list, which counts as success.
            22 -> {
                val function2 = this.capturedParam1 as Function2<ApiError, Boolean, Any?>?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val list = (obj as String?)?.let { GsonUtils.fromJsonList(it) }?.mapNotNull { BrokerExchange.init(it as? Map<String, Any>) }
                // The error callback is nullable in this variant, so a missing or unparseable body
                // with no callback is ignored.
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
            // Hands the parsed map itself to the success callback, so any map, even an empty one,
            // counts as success.
            25 -> {
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    val map = GsonUtils.fromJsonMap(str)
                    if (map != null) {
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
            // Parses the body into a FuturesReduceMarginResponse. A null result from init is
            // reported as missing.
            28 -> {
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    val map = GsonUtils.fromJsonMap(str)
                    if (map != null) {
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
                // Every variant without its own branch lands here, so any unlisted number, such as
                // 8 or 11, expects error and success callbacks and a KYC upgrade body.
                val errorCallback = this.capturedParam1 as (Any?, Any?) -> Any?
                val successCallback = this.capturedParam2 as (Any?) -> Any?
                val str = obj as String?
                var objInvoke: Any? = null
                if (str != null) {
                    val map = GsonUtils.fromJsonMap(str)
                    if (map != null) {
                        val title = map["title"] as? String
                        // A response is built only when both title and message are strings. For
                        // example, {"title":"T"} without a message is reported as missing.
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
                // The error is reported once per call, with false as the second argument, as in
                // every other parsing branch.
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
