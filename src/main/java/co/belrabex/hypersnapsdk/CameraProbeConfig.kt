package co.belrabex.hypersnapsdk

import java.io.Serializable
import unnamed.dya

/**
 * All parameters default, so a no-arg constructor exists; nested config types need Serializable
 * too.
 */
data class CameraProbeConfig(
    @field:dya("curveProbe")
    var curveProbe: CurveProbeConfig = CurveProbeConfig(),
    @field:dya("scalerProbe")
    var scalerProbe: ScalerProbeConfig = ScalerProbeConfig(),
    @field:dya("scalerPreProbe")
    var scalerPreProbe: ScalerPreProbeConfig = ScalerPreProbeConfig(),
    @field:dya("appendProbeFrames")
    var appendProbeFrames: Boolean = true
) : Serializable
