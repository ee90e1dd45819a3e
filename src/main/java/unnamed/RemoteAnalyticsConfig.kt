/*
 * Holds remotely supplied analytics settings: a session inactivity duration and source
 * identifiers.
 */
package unnamed

internal data class RemoteAnalyticsConfig(
    val sessionInActiveDuration: Long,
    val sourceIdentifiers: Set<String>
)
