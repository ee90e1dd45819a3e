package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class UniversalClickTrackPayload(
    val metaData: ClickTrackMetaData,
    val trackingData: ClickTrackingData,
    val debugMeta: JsonObject? = null,
)
