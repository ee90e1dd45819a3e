package unnamed

/** The analytics services an event can be sent to. */
enum class AnalyticsPlatform {
    MIXPANEL,
    APPSFLYER,
    MOENGAGE,
}
