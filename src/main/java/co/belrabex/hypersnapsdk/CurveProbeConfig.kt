package co.belrabex.hypersnapsdk

import java.io.Serializable
import unnamed.dya

/**
 * Each dya key repeats its property name, so renaming a property leaves the key unchanged.
 */
data class CurveProbeConfig(
    @field:dya("enable") val enable: Boolean = false,
    @field:dya("matchRatio") val matchRatio: Int = 90,
    @field:dya("colorThreshold") val colorThreshold: Int = 10,
    @field:dya("timeoutMs") val timeoutMs: Int = 5000
): Serializable
