package unnamed

import android.view.View
import android.view.ViewGroup
import com.taldaria.wazirx.models.TwoFARequest
import com.taldaria.wazirx.views.gifts.send.SendGiftReviewActivity
import java.math.BigDecimal

/**
 * Clicks of the gift review screen; [kind] picks the button: 1 is the back button (the step is
 * left as cancelled), 2 the close button (the journey is left, as the amount screen's close does),
 * 0 sends the gift. Sending posts the collected step data to the gift send
 * call; its answer asks for 2FA, whose request is pointed at the send-verify address and opened on
 * the 2FA screen (the result comes back to SendGiftReviewActivity.twoFACompleted, which moves to the
 * next step). A failure hides the progress and is shown.
 */
class ReviewClickListener(private val activity: SendGiftReviewActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> activity.finishAsCancelled()
            2 -> activity.finishAsSkipped()
            else -> sendGift()
        }
    }

    private fun sendGift() {
        val data = activity.stepData ?: return
        activity.showProgressView(activity.findViewById<ViewGroup>(android.R.id.content), listOf(activity.binding.sendButton, activity.binding.closeButton), false)
        val request: ApiRequest = PrivateApiRequest(null)
        request.method = HttpMethod.POST
        request.url = SEND_URL
        val body = linkedMapOf<String, Any?>(
            "currency" to data.map["giftCurrency"],
            "amount" to (data.map["giftAmount"] as BigDecimal?)?.toPlainString(),
            "receiverEmail" to data.map["receiverEmail"],
            "message" to data.map["message"],
            "artworkUrl" to data.map["artworkUrl"]
        )
        request.execute(
            headers = hashMapOf<String, Any>("Content-Type" to "application/json"),
            body = GsonUtils.toJson(body) ?: "",
            onResponse = { json ->
                activity.hideProgressView()
                @Suppress("UNCHECKED_CAST")
                val map = GsonUtils.fromJsonMap(json) as Map<String, Any>?
                @Suppress("UNCHECKED_CAST")
                val twoFA = TwoFARequest.init(map?.get("2fa") as Map<String, Any>?)
                if (twoFA == null) {
                    activity.showWebServiceError(PopupState())
                } else {
                    twoFA.requestUrl = VERIFY_URL
                    activity.open2FAScreen(twoFA)
                }
            },
            onError = { error, _ ->
                activity.hideProgressView()
                activity.showWebServiceError(error)
            }
        )
    }

    companion object {
        const val SEND_URL = "https://api.exchange.example/api/v2/gift/send"
        const val VERIFY_URL = "https://api.exchange.example/api/v2/gift/send/verify-2fa"
    }
}
