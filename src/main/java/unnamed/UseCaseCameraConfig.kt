/*
 * Holds the camera graph factory, two adapters and a lazy creation result. Equality and hashing
 * use only the session config adapter and the graph-state adapter, so configs that differ only in
 * factory or lazy result compare equal. toString prints the four fields plus a session processor
 * shown as null.
 */
package unnamed

internal data class UseCaseCameraConfig(
    @JvmField
    val cameraGraphFactory: Function1<Any?, Any?>,
    private val graphStateToCameraStateAdapter: Environment2,
    private val sessionConfigAdapter: LazyConfigState,
    private val lazyCreationResult: Lazy<LazyCreationResult>,
) {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            // Requires exactly this runtime class; null or any other class is unequal.
            if (other?.javaClass == UseCaseCameraConfig::class.java) {
                val otherConfig: UseCaseCameraConfig = other as UseCaseCameraConfig

                if (sessionConfigAdapter == otherConfig.sessionConfigAdapter) {
                    if (graphStateToCameraStateAdapter == otherConfig.graphStateToCameraStateAdapter) {
                        if (null == null)
                            return  true
                        else
                            return false
                    }
                }
            }

            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal configs hash alike. Hashes 1 and 2 give (31
        // + 2) * 31 = 1023.
        return (this.sessionConfigAdapter.hashCode() * 31 + this.graphStateToCameraStateAdapter.hashCode()) * 31
    }

    override fun toString(): String {
        return "UseCaseCameraConfig(" +
                "cameraGraphFactory=" + cameraGraphFactory + ", " +
                "graphStateToCameraStateAdapter=" + graphStateToCameraStateAdapter + ", " +
                "sessionConfigAdapter=" + sessionConfigAdapter + ", " +
                "sessionProcessor=" + null + ", " +
                "lazyCreationResult=" + lazyCreationResult + ')'
    }
}
