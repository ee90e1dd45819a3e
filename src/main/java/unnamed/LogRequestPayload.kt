/*
 * Serializable request body that pairs log records with JSON query parameters.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class LogRequestPayload(
    val logs: List<LogData>,
    val queryParams: JsonObject
)
