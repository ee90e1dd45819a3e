package co.belrabex.hypersnapsdk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each SerializedName key repeats its property name, so renaming a property leaves the key unchanged.
 */
data class CurveProbeConfig(
    @field:SerializedName("enable") val enable: Boolean = false,
    @field:SerializedName("matchRatio") val matchRatio: Int = 90,
    @field:SerializedName("colorThreshold") val colorThreshold: Int = 10,
    @field:SerializedName("timeoutMs") val timeoutMs: Int = 5000
): Serializable
