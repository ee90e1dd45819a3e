/*
 * Pre-probe result where ran is required and every other field may be null.
 */
package co.belrabex.hypersnapsdk

data class ScalerPreProbeOutput(
    val ran: Boolean,
    val faceSizeCoupled: Boolean?,
    val zoomedFaceArea: Double?,
    val nonZoomedFaceArea: Double?,
    val maxDigitalZoom: Float?
)
