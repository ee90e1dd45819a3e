package unnamed

import android.content.Intent
import com.taldaria.wazirx.models.gifts.Gift
import com.taldaria.wazirx.views.gifts.receive.OpenReceivedGiftActivity
import com.taldaria.wazirx.views.gifts.receive.OpenReceivedGiftDetailsActivity

/**
 * Presenter of a received gift: holds the gift's id (from the screen's "giftId" extra) and the gift
 * once it is loaded, for the accept / reject handlers and the screen. Once the screen is shown the
 * gift is looked up in the user's received gifts; an unopened one is first shown on the "new gift
 * received" screen (request [OPEN_GIFT_REQUEST_CODE]), whose result the details screen handles.
 */
class GiftDetailsPresenter : BasePresenter2(0) {
    /** The gift's id, as the accept / refresh handlers read it; -1 when the screen had none. */
    @JvmField
    var id: Int = -1

    var giftId: Int
        get() = id
        set(value) {
            id = value
        }

    /** The loaded gift; null until it has been fetched. */
    @JvmField
    var gift: Gift? = null

    private val activity: OpenReceivedGiftDetailsActivity?
        get() = getView() as OpenReceivedGiftDetailsActivity?

    override fun onViewAttached() {
        super.onViewAttached()
        if (id != -1) loadGift(true)
    }

    /**
     * Fetches the received gifts and shows the one with [id]. [openUnopened] sends a gift not yet
     * opened to the "new gift received" screen first; a refresh after an answer shows it at once.
     */
    fun loadGift(openUnopened: Boolean) {
        activity?.let { it.showProgressView(it.binding.pbDetails, listOf(), true) }
        val request: ApiRequest = PrivateApiRequest(null)
        request.method = HttpMethod.GET
        request.url = RECEIVED_GIFTS_URL
        request.execute(
            onResponse = { json ->
                @Suppress("UNCHECKED_CAST")
                val found = GsonUtils.fromJsonList(json)
                    ?.mapNotNull { Gift.init(it as Map<String, Any?>?) }
                    ?.firstOrNull { it.id == id }
                val screen = activity ?: return@execute
                if (found == null) {
                    screen.hideProgressView()
                    val error = PopupState()
                    error.title = "API response not found"
                    screen.showWebServiceError(error)
                    return@execute
                }
                gift = found
                if (openUnopened && found.isUnopened()) {
                    // The progress stays until the opening screen returns (onActivityResult).
                    val intent = Intent(screen, OpenReceivedGiftActivity::class.java)
                    intent.putExtra("gift", found)
                    screen.startActivityForResult(intent, OPEN_GIFT_REQUEST_CODE)
                } else {
                    screen.hideProgressView()
                    screen.bindGift(found)
                }
            },
            onError = { error, isInternetSlow ->
                activity?.hideProgressView()
                activity?.showFailureMessage(error, isInternetSlow)
            }
        )
    }

    /**
     * Accepts the gift. On success the gift is loaded again (it now shows as accepted) and the
     * good moment adds happiness points; a failure shows its message (GiftPresenterBinder's steps).
     */
    fun acceptGift() {
        (getView() as GiftDetailsView?)?.showActionsProgress()
        val request: ApiRequest = PrivateApiRequest(null)
        request.method = HttpMethod.POST_FORM_URL_ENCODED
        request.url = ACCEPT_URL
        request.execute(
            formParams = linkedMapOf<String, Any?>("id" to id),
            onResponse = { _ ->
                loadGift(false)
                EventBundles.getInstance().addPoints(15)
            },
            onError = { error, _ ->
                activity?.showFailureMessage(error, false)
                activity?.hideProgressView()
            }
        )
    }

    /** Rejects the gift; GiftRejectCallback closes the screen or shows the failure. */
    fun rejectGift() {
        (getView() as GiftDetailsView?)?.showActionsProgress()
        val callback = GiftRejectCallback(this)
        val request: ApiRequest = PrivateApiRequest(null)
        request.method = HttpMethod.POST_FORM_URL_ENCODED
        request.url = REJECT_URL
        request.execute(
            formParams = linkedMapOf<String, Any?>("id" to id),
            onResponse = { response -> callback(response) },
            onError = { error, isInternetSlow -> callback(error, isInternetSlow) }
        )
    }

    companion object {
        const val OPEN_GIFT_REQUEST_CODE = 11111
        const val RECEIVED_GIFTS_URL = "https://x.app.example/api/v2/gift/received_gifts"
        const val ACCEPT_URL = "https://api.exchange.example/api/v2/gift/accept"
        const val REJECT_URL = "https://api.exchange.example/api/v2/gift/reject"
    }
}
