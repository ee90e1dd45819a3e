/*
 * Public tone probe outcome; success and support are nullable, so each has three states, unlike
 * timedOut.
 */
package co.belrabex.hypersnapsdk

data class ToneProbeOutput(
    val isSuccess: Boolean?,
    val isSupported: Boolean?,
    val timedOut: Boolean,
    val frameSyncTimeline: List<FrameSyncData>,
    val pickedFrameTimestamp: Long?
)
