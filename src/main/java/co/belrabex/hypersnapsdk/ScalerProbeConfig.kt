/*
 * Serializable scaler probe settings whose Gson keys match the property names; defaults are
 * disabled, minimum zoom 5.0 and timeout 5000.
 */
package co.belrabex.hypersnapsdk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ScalerProbeConfig(
    @field:SerializedName("enable") val enable: Boolean = false,
    @field:SerializedName("minZoomToProbe") val minZoomToProbe: Float = 5.0f,
    @field:SerializedName("timeoutMs") val timeoutMs: Int = 5000
): Serializable
