/*
 * Optional LogLevel plus a flag that defaults to true exactly when one is given.
 */
package unnamed

internal class InAppSettings(
    val campaign: LogLevel? = null,
    val enabled: Boolean = !(campaign == null)
)
