/*
 * Turns a raw response string into a typed result and hands it to a success callback, with the
 * parser chosen by the integer type fixed at construction. Types 2 and 3 ignore the body; every
 * other type parses the string through GsonUtils into a map or a list and builds a model with that
 * model's init function. When the result is null, a PopupState titled "API response not found"
 * goes to onFailure with false. Types 0, 8 and 19 skip the failure call silently when onFailure is
 * null. The other failure paths use !!, so a null onFailure throws a NullPointerException there.
 */
package unnamed

import com.taldaria.wazirx.models.ActionCardResponse
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity.ReviewStatus
import com.taldaria.wazirx.models.AuthMetadata
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.models.CoinMetadata
import com.taldaria.wazirx.models.InrPaymentOption
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.TravelRuleMetadata
import com.taldaria.wazirx.models.TravelRulePendingDepositsResponse
import com.taldaria.wazirx.models.UserKyc
import com.taldaria.wazirx.models.VerifyTravelRuleDepositResponse
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.models.futures.FuturesTransaction
import com.taldaria.wazirx.models.futures.MyFuturesTrade

/**
 * Implements (String?) -> Unit, so an instance can be passed directly as a response callback.
 * onSuccess receives Any, and the caller must cast it to the type that its type code produces.
 */
class ApiResponseHandler2(
    ev: ApiRequest,
    private val onSuccess: (Any) -> Unit,
    private val onFailure: ((PopupState, Boolean) -> Unit)?,
    private val type: Int
) : (String?) -> Unit {

    /**
     * Holds the same fields as the primary constructor, with onFailure and onSuccess taken in the
     * opposite order and forwarded unchanged.
     */
    constructor(
        ev: ApiRequest,
        onFailure: ((PopupState, Boolean) -> Unit)?,
        onSuccess: (Any) -> Unit,
        type: Int
    ) : this(ev, onSuccess, onFailure, type)

    /**
     * Runs exactly one branch per response. It ends in at most one callback and never returns a
     * value.
     */
    override fun invoke(response: String?) {
        when (type) {
            // The response is not read here, even when it is null, and success is always reported
            // as the Boolean true.
            2 -> {
                onSuccess(true)
            }
            3 -> {
                onSuccess(true)
            }
            // The result is null when the response is null, when GsonUtils gives no map, or when
            // ActionCardResponse.init rejects the map. With no onFailure set, the call then ends
            // without invoking either callback.
            0 -> {
                val jsonObj = response?.let { GsonUtils.fromJsonMap(it) }
                val trade = jsonObj?.let { ActionCardResponse.init(it) }

                if (trade == null) {
                    if (onFailure != null) {
                        val popup = PopupState()
                        popup.title = "API response not found"

                        onFailure(popup, false)
                    }
                } else {
                    onSuccess(trade)
                }
            }
            // Unlike type 0, a null result with no onFailure throws here because of !!.
            1 -> {
                val jsonObj = response?.let { GsonUtils.fromJsonMap(it) }
                val network = jsonObj?.let { BlockchainNetwork.init(it) }

                if (network == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(network)
                }
            }
            // Follows the same single-object pattern as type 1, but parses CoinMetadata.
            4 -> {
                val jsonObj = response?.let { GsonUtils.fromJsonMap(it) }
                val coinMetadata = jsonObj?.let { CoinMetadata.init(it) }

                if (coinMetadata == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(coinMetadata)
                }
            }
            // The list becomes non-null as soon as the response is non-null, so the failure path
            // is taken only for a null response. For example, "[{}]" where init rejects the
            // element, or a body that is not an array, still gives onSuccess an empty list.
            5 -> {
                var list: MutableList<FuturesOrder>? = null

                if (response != null) {
                    val items = mutableListOf<FuturesOrder>()
                    list = items
                    val jsonList = GsonUtils.fromJsonList(response)
                    jsonList?.forEach { jsonItem ->
                        val item = FuturesOrder.init(jsonItem as Map<String, Any?>?)
                        item?.let { items.add(it) }
                    }
                }

                if (list == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(list)
                }
            }
            // Builds the result with TutorialParser rather than a model init, but handles failure
            // in the same way as type 1.
            6 -> {
                val jsonObj = response?.let { GsonUtils.fromJsonMap(it) }
                val tutorial = jsonObj?.let { TutorialParser.parseTutorial(it) }

                if (tutorial == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(tutorial)
                }
            }
            // Parses the same way as type 5, into FuturesOrder items. Only the type code tells the
            // two apart.
            7 -> {
                var list: MutableList<FuturesOrder>? = null

                if (response != null) {
                    val items = mutableListOf<FuturesOrder>()
                    list = items
                    val jsonList = GsonUtils.fromJsonList(response)
                    jsonList?.forEach { jsonItem ->
                        val item = FuturesOrder.init(jsonItem as Map<String, Any?>?)
                        item?.let { items.add(it) }
                    }
                }

                if (list == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(list)
                }
            }
            // Builds a list the same way as type 5, but failure is skipped silently when onFailure
            // is null, as in type 0.
            8 -> {
                var list: MutableList<FuturesPosition>? = null

                if (response != null) {
                    val items = mutableListOf<FuturesPosition>()
                    list = items
                    val jsonList = GsonUtils.fromJsonList(response)
                    jsonList?.forEach { jsonItem ->
                        val item = FuturesPosition.init(jsonItem as Map<String, Any>?)
                        item?.let { items.add(it) }
                    }
                }

                if (list == null) {
                    if (onFailure != null) {
                        val popup = PopupState()
                        popup.title = "API response not found"

                        onFailure(popup, false)
                    }
                } else {
                    onSuccess(list)
                }
            }
            // Builds a list of MyFuturesTrade, with the same empty-list and null-response rules as
            // type 5.
            9 -> {
                var list: MutableList<MyFuturesTrade>? = null

                if (response != null) {
                    val items = mutableListOf<MyFuturesTrade>()
                    list = items
                    val jsonList = GsonUtils.fromJsonList(response)
                    jsonList?.forEach { jsonItem ->
                        val item = MyFuturesTrade.init(jsonItem as Map<String, Any?>?)
                        item?.let { items.add(it) }
                    }
                }

                if (list == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(list)
                }
            }
            // Builds a list of FuturesTransaction, with the same rules as type 5.
            10 -> {
                var list: MutableList<FuturesTransaction>? = null

                if (response != null) {
                    val items = mutableListOf<FuturesTransaction>()
                    list = items
                    val jsonList = GsonUtils.fromJsonList(response)
                    jsonList?.forEach { jsonItem ->
                        val item = FuturesTransaction.init(jsonItem as Map<String, Any?>?)
                        item?.let { items.add(it) }
                    }
                }

                if (list == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(list)
                }
            }
            // Builds a list of Order, with the same rules as type 5.
            11 -> {
                var list: MutableList<Order>? = null

                if (response != null) {
                    val items = mutableListOf<Order>()
                    list = items
                    val jsonList = GsonUtils.fromJsonList(response)
                    jsonList?.forEach { jsonItem ->
                        val item = Order.init(jsonItem as Map<String, Any>?)
                        item?.let { items.add(it) }
                    }
                }

                if (list == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(list)
                }
            }
            // Handles a single object with AuthMetadata.init and follows the type 1 failure rules.
            12 -> {
                val jsonObj = response?.let { GsonUtils.fromJsonMap(it) }
                val metadata = jsonObj?.let { AuthMetadata.init(it) }

                if (metadata == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(metadata)
                }
            }
            // Handles a single object with TravelRuleMetadata.init and follows the type 1 failure
            // rules.
            13 -> {
                val jsonObj = response?.let { GsonUtils.fromJsonMap(it) }
                val metadata = jsonObj?.let { TravelRuleMetadata.init(it) }

                if (metadata == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(metadata)
                }
            }
            // Handles a single object with TravelRulePendingDepositsResponse.init and follows the
            // type 1 failure rules.
            14 -> {
                val jsonObj = response?.let { GsonUtils.fromJsonMap(it) }
                val pendingDeposits = jsonObj?.let { TravelRulePendingDepositsResponse.init(it) }

                if (pendingDeposits == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(pendingDeposits)
                }
            }
            // Only the "token" entry is used. A missing key or a non-string value, such as
            // {"token": 5}, takes the failure path.
            15 -> {
                val jsonObj = response?.let { GsonUtils.fromJsonMap(it) }
                val travelRuleAccessToken = jsonObj?.get("token") as? String

                if (travelRuleAccessToken == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(travelRuleAccessToken)
                }
            }
            // Unlike the other list types, an empty list counts as failure here. A null response,
            // "[]", or an array where every option is rejected all call onFailure. One valid
            // option is enough for success.
            16 -> {
                val list = mutableListOf<InrPaymentOption>()

                if (response != null) {
                    val jsonArray = GsonUtils.fromJsonList(response)
                    jsonArray?.forEach { jsonItem ->
                        val option = InrPaymentOption.init(jsonItem as Map<String, Any>?)
                        option?.let { list.add(it) }
                    }
                }

                if (list.isNotEmpty()) {
                    onSuccess(list)
                } else {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                }
            }
            // A map is turned into a KycVerificationResult only when its "status" string equals
            // the value of some ReviewStatus. Otherwise the result is null and failure is
            // reported, even if other keys are present.
            17 -> {
                val jsonObj = response?.let { GsonUtils.fromJsonMap(it) }

                val result = jsonObj?.let {
                    val kycResult = KycVerificationResult()

                    // A missing or non-string "status" is compared as null, so only a ReviewStatus
                    // whose value is null could match it.
                    val status = ReviewStatus.values().find { review ->
                        review.value == it["status"] as? String
                    }

                    if (status != null) {
                        // Build KycVerificationResult
                        kycResult.status = status
                        (it["uuid"] as? String)?.let { string ->
                            kycResult.uuid = string
                        }
                        (it["uuid_key"] as? String)?.let { string ->
                            kycResult.uuidKey = string
                        }
                        (it["reasons"] as? List<Map<String, Any?>?>).orEmpty().forEach { map ->
                            map?.let {
                                // Each non-null entry in "reasons" adds one Label, even when the
                                // entry has no string "message" and so leaves the text unset.
                                val reason = Label()
                                it["code"]

                                (it["message"] as? String)?.let { string ->
                                    reason.text = string
                                }
                                kycResult.reasons.add(reason)
                            }
                        }

                        // Build other fields if present
                        (it["fields"] as? Map<String, Any?>)?.let { fieldMap ->
                            fieldMap.entries.forEach { (key, value) ->
                                (value as? Map<String, Any?>)?.let { field ->
                                    val extractedField = ExtractedField()
                                    (field["value"] as? String)?.let { string ->
                                        extractedField.value = string
                                    }
                                    field["confidence"]

                                    (field["format"] as? String)?.let { string ->
                                        extractedField.format = string
                                    }

                                    // Fields are stored under their JSON key. Entries whose value
                                    // is not an object are skipped, so the fields map can be
                                    // smaller than the JSON.
                                    kycResult.fields[key] = extractedField
                                }
                            }
                        }

                        // This is the value of the let block, so the result is non-null only on
                        // this branch.
                        kycResult
                    } else {
                        null
                    }
                }

                if (result == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(result)
                }
            }
            // Passes the parsed map through unchanged, with no model conversion.
            18 -> {
                val jsonObj = response?.let { GsonUtils.fromJsonMap(it) }

                if (jsonObj == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(jsonObj)
                }
            }
            // UserKyc.init is called even when jsonObj is null, so for a null response that
            // function alone decides between success and failure.
            19 -> {
                val jsonObj = response?.let { GsonUtils.fromJsonMap(it) }
                val kyc = UserKyc.init(jsonObj)

                if (kyc == null) {
                    if (onFailure != null) {
                        val popup = PopupState()
                        popup.title = "API response not found"

                        onFailure(popup, false)
                    }
                } else {
                    onSuccess(kyc)
                }
            }
            else -> {
                // Catches any type code not handled above, including negatives and values above
                // 19, and parses it as a travel-rule deposit verification.
                val jsonObj = response?.let { GsonUtils.fromJsonMap(it) }
                val travelRuleDeposit = jsonObj?.let { VerifyTravelRuleDepositResponse.init(it) }

                if (travelRuleDeposit == null) {
                    val popup = PopupState()
                    popup.title = "API response not found"

                    onFailure!!.invoke(popup, false)
                } else {
                    onSuccess(travelRuleDeposit)
                }
            }
        }
    }
}
