package unnamed

import com.taldaria.wazirx.models.Gift

/**
 * Presenter of a received gift: holds the gift's id (from the screen's "giftId" extra) and the gift
 * once it is loaded, for the accept / reject handlers and the screen.
 */
class GiftDetailsPresenter : BasePresenter2(0) {
    @JvmField
    var giftId: Int = -1

    /** The loaded gift; null until it has been fetched. */
    @JvmField
    var gift: Gift? = null

    /** The gift's id, as the accept / refresh handlers read it. */
    val id: Int
        get() = giftId
}
