/*
 * Serializable batch-sync metadata in which every field has a default, so payloads with missing
 * fields still decode. batchNumber defaults to -1 and source to an empty list; the other fields
 * default to null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ReportSyncMeta(
    var bid: String? = null,
    var requestTime: String? = null,
    val batchNumber: Long = -1L,
    val source: List<String> = emptyList(),
    val session: BatchSession? = null,
    val devicePreferences: DevicePreferences? = null,
    val integratedModules: Map<String, Boolean>? = null,
    val integrations: List<Map<String, Integration>>? = null,
    val featureUsage: Map<String, Long>? = null,
    var applicationState: String? = null,
    var triggerPoint: SessionEventType? = null,
    var retryCount: Int? = null,
    var retryReason: String? = null,
    var lastFailedBatch: on6? = null
)
