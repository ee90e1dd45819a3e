/*
 * Holds five nullable session settings that kotlinx.serialization can encode and decode.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class SessionConfigs(
    val sessionsEnabled: Boolean?,
    val sessionSamplingRate: Double?,
    val sessionTimeoutSeconds: Int?,
    val cacheDurationSeconds: Int?,
    val cacheUpdatedTimeSeconds: Long?
)
