/*
 * Holds the settings for camera probing, read from JSON by Gson under the annotated keys, and
 * Java-serializable; the three nested probe configs each get a default instance.
 */
package co.belrabex.hypersnapsdk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor, and JSON without a
 * key keeps that key's default.
 */
data class CameraProbeConfig(
    @field:SerializedName("curveProbe")
    var curveProbe: CurveProbeConfig = CurveProbeConfig(),
    @field:SerializedName("scalerProbe")
    var scalerProbe: ScalerProbeConfig = ScalerProbeConfig(),
    @field:SerializedName("scalerPreProbe")
    var scalerPreProbe: ScalerPreProbeConfig = ScalerPreProbeConfig(),
    @field:SerializedName("appendProbeFrames")
    var appendProbeFrames: Boolean = true
) : Serializable
