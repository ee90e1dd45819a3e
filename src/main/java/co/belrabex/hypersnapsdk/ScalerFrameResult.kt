/*
 * Result of one scaler frame pick; as a data class, equality compares probeFrame by array
 * reference.
 */
package co.belrabex.hypersnapsdk

data class ScalerFrameResult(
    val faceDetected: Boolean?,
    val faceDetectionTimeMs: Long?,
    val probeFrame: ByteArray?,
    val frameSyncTimeline: List<FrameSyncData>,
    val pickedFrameTimestamp: Long?
)
