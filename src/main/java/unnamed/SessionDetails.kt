package unnamed

import kotlinx.serialization.Serializable

/**
 * The field names and types make up the serialized form, so renaming a property changes the stored
 * or sent shape.
 */
@Serializable
public data class SessionDetails(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val sessionStartTimestampUs: Long
)
