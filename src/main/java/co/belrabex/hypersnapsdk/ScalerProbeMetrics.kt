/*
 * Four nullable Long durations: scaler crop apply, crop reset, face detection and the whole probe.
 */
package co.belrabex.hypersnapsdk

data class ScalerProbeMetrics(
    val timeTakenToApplyScalerCrop: Long?,
    val timeTakenToResetScalerCrop: Long?,
    val timeTakenToDetectFace: Long?,
    val timeTakenToRunScalerProbe: Long?
)
