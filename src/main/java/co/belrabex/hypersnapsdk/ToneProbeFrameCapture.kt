/*
 * Bundles optional frame bytes, a timeout flag, a frame timeline and the picked frame's timestamp.
 */
package co.belrabex.hypersnapsdk

internal data class ToneProbeFrameCapture(
    val bytes: ByteArray?,
    val timedOut: Boolean,
    val frameSyncTimeline: List<FrameSyncData> = emptyList(),
    val pickedFrameTimestamp: Long? = null
)
