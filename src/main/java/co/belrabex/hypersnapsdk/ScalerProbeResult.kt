/*
 * Pairs a probe output with optional metrics and optional captured frame bytes.
 */
package co.belrabex.hypersnapsdk

data class ScalerProbeResult(
    val scalerProbeOutput: ScalerProbeOutput,
    val scalerProbeMetrics: ScalerProbeMetrics? = null,
    val probeFrame: ByteArray? = null,
)
