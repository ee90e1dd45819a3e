package unnamed

/**
 * The analytics user handle the app's start-up block creates once (with the analytics services)
 * and hands to the profile-change receiver; [cachedInstance] tells later start-ups that the
 * set-up already ran.
 */
class AnalyticsUserHandle {
    companion object {
        @JvmField
        var cachedInstance: AnalyticsUserHandle? = null
    }
}
