package unnamed

import com.taldaria.wazirx.models.UserProfile

/** One analytics service (Mixpanel, MoEngage) as the app uses it. */
interface AnalyticsTracker {

    /** The app was launched. */
    fun onAppLaunch()

    /** Sends eventName with properties; false when it could not be sent. */
    fun trackEvent(eventName: String?, properties: LinkedHashMap<String, Any?>?): Boolean

    /** Forgets the identified user; onComplete runs when done. */
    fun resetIdentity(userId: String, onComplete: () -> Unit)

    fun updateUserProfile(userProfile: UserProfile)

    /** Ties the events that follow to userId; onComplete runs when done. */
    fun identifyUser(userId: String, authMethod: AuthMethod, onComplete: () -> Unit)

    /** Hears page events of screens that show web content (the chart). */
    interface Listener {
        fun onPageStarted(url: String?)

        fun onPageFinished(url: String?)
    }

    companion object {
        /** The app's Mixpanel tracker; null before analytics started. */
        @JvmStatic
        fun getInstance(): MixpanelTracker? = AnalyticsHolder.instance?.mixpanelTracker
    }
}
