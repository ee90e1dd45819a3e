/*
 * Groups four preview flags, all false by default, into an immutable value whose generated
 * equality compares every flag.
 */
package co.belrabex.hypersnapsdk

data class HyperPreviewConfig(
    val needPreviewCallback: Boolean = false,
    val highResolution: Boolean = false,
    val enhancedFeatures: Boolean = false,
    val randomiseResolution: Boolean = false
) {
    /**
     * Prints each flag by name, in declaration order, in the same form as the generated data-class
     * string.
     */
    override fun toString(): String {
        return "HyperPreviewConfig(" +
                "needPreviewCallback=$needPreviewCallback, " +
                "highResolution=$highResolution, " +
                "enhancedFeatures=$enhancedFeatures, " +
                "randomiseResolution=$randomiseResolution" +
                ")"
    }
}
