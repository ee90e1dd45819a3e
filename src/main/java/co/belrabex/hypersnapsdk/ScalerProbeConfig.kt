package co.belrabex.hypersnapsdk

import java.io.Serializable
import unnamed.dya

/**
 * All fields have defaults, so a no-argument instance leaves the probe disabled.
 */
data class ScalerProbeConfig(
    @field:dya("enable") val enable: Boolean = false,
    @field:dya("minZoomToProbe") val minZoomToProbe: Float = 5.0f,
    @field:dya("timeoutMs") val timeoutMs: Int = 5000
): Serializable
