package unnamed

/** Shared holder of the last orientation seen for each activity class, for the in-app module. */
class OrientationManager(@JvmField val kind: Int) {

    /** Orientations by activity class name. */
    class OrientationCache {
        @JvmField
        val orientations: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()
    }

    @JvmField
    val orientationCache = OrientationCache()

    companion object {
        /** Created lazily by its first user, under a lock on this class. */
        @JvmStatic
        @Volatile
        var instance: OrientationManager? = null
    }
}
