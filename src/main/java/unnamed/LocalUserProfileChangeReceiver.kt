package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Keeps the analytics profile in step with the user's profile: on "user_profile_updated" the
 * session's profile is pushed to the Mixpanel people profile. [handle] is the analytics user
 * handle the start-up block keeps (AnalyticsUserHandle.cachedInstance).
 */
class LocalUserProfileChangeReceiver(private val handle: AnalyticsUserHandle) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "user_profile_updated") return
        val profile = ServiceLocator.getInstance().userProfile ?: return
        AnalyticsHolder.instance?.mixpanelTracker?.updateUserProfile(profile)
    }
}
