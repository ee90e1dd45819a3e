/*
 * Holds one scaler probe run's findings; null flags mean unknown, and the frame timeline defaults
 * to empty.
 */
package co.belrabex.hypersnapsdk

data class ScalerProbeOutput(
    val analyzerRan: Boolean?,
    val faceDetected: Boolean?,
    val maxDigitalZoom: Float? = null,
    val frameSyncTimeline: List<FrameSyncData> = emptyList(),
    val pickedFrameTimestamp: Long? = null,
)
