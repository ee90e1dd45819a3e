/*
 * Three optional timings for the pre-probe's collect, process and capture steps.
 */
package co.belrabex.hypersnapsdk

data class ScalerPreProbeMetrics(
    val timeTakenToCollect: Long?,
    val timeTakenToProcess: Long?,
    val timeTakenToCapture: Long?
)
