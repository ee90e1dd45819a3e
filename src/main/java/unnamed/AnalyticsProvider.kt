package unnamed

/** The analytics service an action's event goes to; value is its name in the server's config. */
enum class AnalyticsProvider(val value: String) {
    MIXPANEL("mixpanel"),
    MOENGAGE("moengage"),
    APPSFLYER("appsflyer");
}
