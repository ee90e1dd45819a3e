/*
 * Serializable pair of a session id and its start time, both kept as strings.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class BatchSession(val sessionId: String, val startTime: String) {

    companion object
}
