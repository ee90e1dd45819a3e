package unnamed

import com.taldaria.wazirx.models.InrPaymentOption
import org.json.JSONArray
import org.json.JSONException

/**
 * GET of the user's INR payment options (bank accounts and other payout methods), a JSON array of
 * option objects; [parse] turns the answer into the options the withdrawal flow checks.
 */
class InrPaymentOptionsRequest : ApiRequest("inr_payment_options") {
    init {
        method = HttpMethod.GET
        url = "https://x.exchange.example/api/v3/inr/payment_options"
    }

    companion object {
        /** The options in [json]; entries InrPaymentOption.init rejects are left out, and text that is no JSON array gives null. */
        @JvmStatic
        fun parse(json: String): List<InrPaymentOption>? = try {
            @Suppress("UNCHECKED_CAST")
            JsonUtils.toList(JSONArray(json)).mapNotNull { InrPaymentOption.init(it as? Map<String, Any>) }
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }
}
