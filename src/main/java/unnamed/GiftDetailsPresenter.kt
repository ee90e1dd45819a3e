package unnamed

import com.taldaria.wazirx.models.gifts.Gift

/**
 * Presenter of a received gift: holds the gift's id (from the screen's "giftId" extra) and the gift
 * once it is loaded, for the accept / reject handlers and the screen.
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
}
