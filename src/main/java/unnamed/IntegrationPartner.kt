package unnamed

/**
 * A third-party analytics platform the marketing SDK is integrated through; [value] is the name
 * used in the app's configuration resources.
 */
enum class IntegrationPartner(@JvmField val value: String) {
    SEGMENT("segment"),
    M_PARTICLE("mparticle")
}
