/*
 * Defines the two initialisation config sources and exposes one lazily built serializer for them.
 */
package unnamed

@zxa
enum class InitialisationConfigSource {
    SOURCE_CODE,
    FILE,
    ;

    companion object {
        fun serializer(): vp6<InitialisationConfigSource> {
            return InitialisationConfigSource.cachedSerializer.value
        }

        /**
         * PUBLICATION mode lets racing first calls each build one, but all callers then share the
         * first stored instance.
         */
        private val cachedSerializer: Lazy<vp6<InitialisationConfigSource>> = kotlin.lazy(LazyThreadSafetyMode.PUBLICATION) {
            mj2("com.moengage.core.internal.model.initialisation.InitialisationConfigSource", values())
        }
    }
}
