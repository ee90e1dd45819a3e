package unnamed

import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.models.action.OpenAppRateAction
import java.util.Date

/**
 * App-rating "happiness points" (reached through EventBundles.getInstance()). Good moments (a
 * filled quick order, a sent gift, a futures order, the AddHappinessPoints action) add points to a
 * stored total. With the threshold check, a total that reaches [RATE_POINTS_THRESHOLD] asks the
 * user to rate the app, once per app version (the rate state is reset to NOTASKED on install and
 * update), and starts a new count.
 */
class ConfigHolder {

    /** Adds the points and, when the total reaches the threshold, asks for a rating. */
    fun addPoints(points: Int) {
        val total = addPointsSkippingThreshold(points)
        if (total >= RATE_POINTS_THRESHOLD && AppStorageHelper.getHappinessRateState() == RateState.NOTASKED) {
            val now = Date()
            AppStorageHelper.setHappinessRateState(RateState.ASKED)
            AppStorageHelper.setHappinessRatePopupDisplayDate(now)
            AppStorageHelper.setHappinessTotalPoints(0)
            AppStorageHelper.setHappinessLastResetDate(now)
            OpenAppRateAction(OpenAppRateAction.RATE_INAPP).trigger(AppContextProvider.getContext(), null)
        }
    }

    /** Adds the points to the stored total without the threshold check; returns the new total. */
    fun addPointsSkippingThreshold(points: Int): Int {
        val total = AppStorageHelper.getHappinessTotalPoints() + points
        AppStorageHelper.setHappinessTotalPoints(total)
        return total
    }

    companion object {
        /** Points at which the rating is asked for. GUESS: the tree names no threshold value. */
        const val RATE_POINTS_THRESHOLD = 100

        @JvmField
        val lazyInstance: Lazy<ConfigHolder> = lazy { ConfigHolder() }
    }
}
