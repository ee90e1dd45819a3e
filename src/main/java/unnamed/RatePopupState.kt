package unnamed

import java.util.Date

/** The app-rating popup's stored state: when it was last shown and its rate state. */
class RatePopupState {
    @JvmField
    var lastDisplayDate: Date? = null

    @JvmField
    var state: RateState = RateState.NOTASKED
}
