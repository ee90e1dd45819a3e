/*
 * Serializable string key/value pair, one entry of LogRequestLakeField.logData.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class LogData(
    val key: String,
    val value: String,
)
