package unnamed

/**
 * An analytics event that an action or a KYC step sends when it is triggered: its name, the
 * service it goes to and its properties, as the server's config gives them.
 */
class Analytics(
    val event: String,
    val provider: AnalyticsProvider,
    val properties: MutableMap<String, Any?>
) {

    /** Sends the event to its service (Mixpanel or MoEngage); nothing before analytics started. */
    fun track() {
        val holder = AnalyticsHolder.instance ?: return
        val tracker: AnalyticsTracker = when (provider) {
            AnalyticsProvider.MOENGAGE -> holder.moEngageManager
            else -> holder.mixpanelTracker
        }
        tracker.trackEvent(event, LinkedHashMap(properties))
    }

    /** The event as the server writes it ("event", "thirdparty", "properties"). */
    fun toAttributes(): Map<String, Any?> = linkedMapOf(
        "event" to event,
        "thirdparty" to provider.value,
        "properties" to properties
    )

    fun toMap(): Map<String, Any?> = toAttributes()
}
