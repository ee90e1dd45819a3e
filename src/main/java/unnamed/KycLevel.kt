package unnamed

/**
 * One KYC level of the levels list (ResponseLambda kind 7 parses it from the "levels" answer): its
 * compliance level, texts, durations, icon, the analytics event sent on "verify now" and the limits the
 * level gives.
 */
class KycLevel {
    @JvmField var type: ComplianceLevel? = null
    @JvmField var title: String? = null
    @JvmField var subTitle: String? = null
    @JvmField var levelName: String? = null
    @JvmField var submissionDuration: String? = null
    @JvmField var verificationDuration: String? = null
    @JvmField var iconUrl: String? = null

    /** The event AnalyticsEventParser read from "verifyNowAnalytics". */
    @JvmField var verifyNowAnalytics: Any? = null
    @JvmField var limits: LimitsInfo? = null
}
