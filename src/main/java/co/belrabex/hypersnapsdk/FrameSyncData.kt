/*
 * Records for one frame its sensor and image timestamps and whether a probe was applied.
 */
package co.belrabex.hypersnapsdk

data class FrameSyncData(
    val sensorTimestamp: Long,
    val probeApplied: Boolean,
    val imageProxyTimestamp: Long
)
