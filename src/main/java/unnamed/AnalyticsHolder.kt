package unnamed

import com.appsflyer.AppsFlyerLib
import zendesk.android.Zendesk
import com.taldaria.wazirx.app.WazirApp

/**
 * The app's analytics services, created once at start (see MultiCaseCoroutine) and kept in
 * instance: the Mixpanel tracker (also reachable as tracker, analyticsTracker and mixpanel) and
 * the MoEngage manager, and the device fingerprint client. Trackers that other parts register later
 * (action cards, AppsFlyer) are kept in their fields.
 */
class AnalyticsHolder(app: WazirApp) {

    @JvmField
    val mixpanelTracker: MixpanelTracker = MixpanelTracker().apply {
        mixpanelAPI = MixpanelApi(app, MIXPANEL_TOKEN, MixpanelStorage(app), TrackingConfig(10_000L, 1_800_000L, true), true)
    }

    @JvmField
    val moEngageManager: MoEngageManager =
        MoEngageManager(app, ServiceLocator.getInstance().userProfile?.socketNumber ?: "")

    @JvmField
    val tracker: Any = mixpanelTracker

    val analyticsTracker: MixpanelTracker get() = mixpanelTracker

    val mixpanel: MixpanelTracker get() = mixpanelTracker

    val moEngage: MoEngageManager get() = moEngageManager

    @JvmField
    var actionCardTracker: Any? = null

    @JvmField
    var appsFlyerTracker: Any? = null

    /** The support chat SDK once it is initialized (null until then, or when it failed). */
    @JvmField
    var serviceHandle: Zendesk? = null

    init {
        Zendesk.initialize(app, ZENDESK_CHANNEL_KEY, { zendesk -> serviceHandle = zendesk }, { error -> error.printStackTrace() })
    }

    /** The AppsFlyer client, whose install id the session data and signed requests carry. */
    @JvmField
    var appsFlyerLib: AppsFlyerLib? = AppsFlyerLib.getInstance()

    /** The device fingerprint client, which the web pages' "device fingerprint" action asks. */
    @JvmField
    var fingerprintClient: Any? = ProFingerprintClient(app)

    companion object {
        /** The Mixpanel project this build sends to. */
        const val MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN"

        /** The support chat channel this build talks to. */
        const val ZENDESK_CHANNEL_KEY = "YOUR_ZENDESK_CHANNEL_KEY"

        @JvmField
        var instance: AnalyticsHolder? = null

        @JvmStatic
        fun getInstance(): AnalyticsHolder? = instance
    }
}
