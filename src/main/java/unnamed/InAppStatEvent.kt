/*
 * Serializable record of a timestamp string and campaign IDs, empty by default.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class InAppStatEvent(
    val timeStamp: String,
    val campaignIds: List<String> = listOf()
)
