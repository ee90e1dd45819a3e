package unnamed

import android.app.Activity
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenSendGiftAction
import com.taldaria.wazirx.models.gifts.Gift
import com.taldaria.wazirx.models.gifts.SentGift
import com.taldaria.wazirx.views.gifts.sent.SentGiftDetailsActivity

/**
 * Presenter of one sent gift ([giftId], the screen's "giftId" extra). Once the screen is shown it
 * becomes the layout's "presenter" and the gift is looked up in the user's sent gifts and shown.
 * [cancelGift] takes back a gift the receiver has not opened yet; [redirectToGiftAgain] starts
 * sending a new gift.
 */
class SentGiftDetailsPresenter(val giftId: Int) : BasePresenter() {

    /** The gift shown; null until it has been found. */
    var gift: SentGift? = null

    private val activity: SentGiftDetailsActivity?
        get() = getView() as SentGiftDetailsActivity?

    override fun onViewAttached() {
        super.onViewAttached()
        activity?.binding?.presenter = this
        loadGift()
    }

    fun loadGift() {
        activity?.let { it.showProgressView(it.binding.rootLayout as android.view.ViewGroup, listOf(), true) }
        val request: ApiRequest = PrivateApiRequest(null)
        request.method = HttpMethod.GET
        request.url = SENT_GIFTS_URL
        request.execute(
            onResponse = { json ->
                @Suppress("UNCHECKED_CAST")
                val found = GsonUtils.fromJsonList(json)
                    ?.mapNotNull { SentGift.init(it as Map<String, Any>?) }
                    ?.firstOrNull { it.id == giftId }
                activity?.hideProgressView()
                if (found == null) {
                    val error = PopupState()
                    error.title = "API response not found"
                    activity?.showWebServiceError(error)
                } else {
                    gift = found
                    showGift(found)
                }
            },
            onError = { error, _ ->
                activity?.hideProgressView()
                activity?.showWebServiceError(error)
            }
        )
    }

    /** Fills the screen's values; only a gift still unopened (SENT) can be cancelled. */
    fun showGift(gift: SentGift) {
        val binding = activity?.binding ?: return
        binding.emailValue.text = gift.receiverEmail
        val currency = ServiceLocator.getInstance().dynamicConfig.getCurrency(gift.currency)
        // A currency the config does not know is shown with 4 decimals.
        binding.amountValue.text = NumberFormatUtil.formatCurrency(gift.amount, 0, currency?.precision ?: 4, true, true, currency)
        val message = gift.message
        binding.noteValue.text = if (message.isNullOrBlank()) "-" else message
        binding.statusValue.text = gift.displayStatus ?: gift.status.value
        binding.dateText.text = String.format(binding.root.context.getString(R.string.gift_sent_on), gift.getDisplayDate())
        binding.cancelContainer.visibility = if (gift.status == Gift.GiftStatus.SENT) View.VISIBLE else View.GONE
    }

    /** Cancels the gift; on success the screen tells so and closes with RESULT_OK. */
    fun cancelGift() {
        val screen = activity ?: return
        screen.showProgressView(screen.binding.rootLayout as android.view.ViewGroup, listOf(), true)
        val request: ApiRequest = PrivateApiRequest(null)
        request.method = HttpMethod.POST_FORM_URL_ENCODED
        request.url = CANCEL_URL
        request.execute(
            formParams = linkedMapOf<String, Any?>("id" to giftId),
            onResponse = { _ ->
                val view = activity ?: return@execute
                view.hideProgressView()
                view.showSuccessMessage(view.getString(R.string.gift_cancelled)) {
                    view.setResult(Activity.RESULT_OK)
                    view.finish()
                }
            },
            onError = { error, _ ->
                activity?.hideProgressView()
                activity?.showWebServiceError(error)
            }
        )
    }

    /** Starts sending a new gift and closes these details. */
    fun redirectToGiftAgain() {
        val screen = activity ?: return
        OpenSendGiftAction().trigger(screen, null)
        screen.finish()
    }

    companion object {
        const val SENT_GIFTS_URL = "https://x.app.example/api/v2/gift/sent_gifts"
        const val CANCEL_URL = "https://api.exchange.example/api/v2/gift/cancel"
    }
}
