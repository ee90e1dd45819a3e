/*
 * Collects scaler, tone and scaler pre-probe results with their frame bytes; each field may be
 * null.
 */
package co.belrabex.hypersnapsdk

data class HyperCameraProbeOutput(
    val scalerProbeOutput: ScalerProbeOutput?,
    val toneProbeOutput: ToneProbeOutput?,
    val scalerPreProbeOutput: ScalerPreProbeOutput?,
    val toneProbeFrame: ByteArray?,
    val scalerProbeFrame: ByteArray?,
    val scalerPreProbeFrame: ByteArray?
)
