/*
 * Value pair of a required platform type and an optional OS type.
 */
package unnamed

data class PlatformInfo(
    val platformType: String,
    val osType: String?
)
