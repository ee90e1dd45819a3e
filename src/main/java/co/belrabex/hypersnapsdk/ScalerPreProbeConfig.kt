/*
 * Gson-mapped, serializable pre-probe settings; with no JSON values set, pre-probing stays
 * disabled and the default factors apply.
 */
package co.belrabex.hypersnapsdk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ScalerPreProbeConfig(
    @SerializedName("enable") val enable: Boolean = false,
    @SerializedName("zoomFactor") val zoomFactor: Float = 1.11f,
    @SerializedName("faceAreaRatioThreshold") val faceAreaRatioThreshold: Float = 1.07f
) : Serializable
