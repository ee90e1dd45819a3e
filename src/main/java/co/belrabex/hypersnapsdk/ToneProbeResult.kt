/*
 * Pairs the public output with optional metrics and probe frame bytes; the generated equals
 * compares those bytes by reference.
 */
package co.belrabex.hypersnapsdk

internal data class ToneProbeResult(
    val toneProbeOutput: ToneProbeOutput,
    val toneProbeMetrics: ToneProbeMetrics?,
    val probeFrame: ByteArray?
)
