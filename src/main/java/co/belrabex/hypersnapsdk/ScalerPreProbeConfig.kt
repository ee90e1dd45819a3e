package co.belrabex.hypersnapsdk

import java.io.Serializable
import unnamed.dya

/**
 * Off by default; default zoom factor 1.11 and face-area threshold 1.07.
 */
data class ScalerPreProbeConfig(
    @dya("enable") val enable: Boolean = false,
    @dya("zoomFactor") val zoomFactor: Float = 1.11f,
    @dya("faceAreaRatioThreshold") val faceAreaRatioThreshold: Float = 1.07f
) : Serializable
