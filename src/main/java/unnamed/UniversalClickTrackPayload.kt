/*
 * A serializable click-tracking payload that pairs metadata with tracking data; debugMeta is
 * optional JSON and defaults to null.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class UniversalClickTrackPayload(
    val metaData: ClickTrackMetaData,
    val trackingData: ClickTrackingData,
    val debugMeta: JsonObject? = null,
)
