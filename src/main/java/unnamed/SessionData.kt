package unnamed

import kotlinx.serialization.Serializable

/**
 * Only sessionDetails is required; the other fields default to null when absent.
 */
@Serializable
data class SessionData(
    val sessionDetails: SessionDetails,
    val backgroundTime: Timestamp? = null,
    val processDataMap: Map<String, Long>? = null,
)
