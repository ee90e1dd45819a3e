/*
 * Pairs a non-null pre-probe output with metrics that may be null.
 */
package co.belrabex.hypersnapsdk

data class ScalerPreProbeResult(
    val output: ScalerPreProbeOutput,
    val metrics: ScalerPreProbeMetrics?
)
