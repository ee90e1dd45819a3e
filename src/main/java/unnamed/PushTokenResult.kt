/*
 * Pairs a push token string with the platform it belongs to.
 */
package unnamed

data class PushTokenResult(
    val token: String,
    val platform: PushPlatform
)
