/*
 * Wraps a single PropertyBag stored as JSON under the key "properties" in the given store,
 * creating a fresh bag through a factory when needed.
 */
package unnamed

import kotlin.jvm.internal.Lambda

open class PropertiesHolder(store: Store) :
    SingletonModel<PropertyBag>(
        JsonModelRequest(
            PropertiesFactory,
            "properties",
            store
        )
    ) {
    /**
     * A zero-argument factory that returns a new empty PropertyBag on each call.
     */
    object PropertiesFactory : Lambda<PropertyBag>(0), Function0<PropertyBag> {
        override fun invoke(): PropertyBag {
            return PropertyBag()
        }
    }
}
