/*
 * Holds one optional duration for each tone probe stage; any of them may be null.
 */
package co.belrabex.hypersnapsdk

internal data class ToneProbeMetrics(
    val timeTakenToApplyForceBlack: Long?,
    val timeTakenToGetToneMapFrame: Long?,
    val timeTakenToResetForceBlack: Long?,
    val timeTakenToCheckUniformFrame: Long?
)
