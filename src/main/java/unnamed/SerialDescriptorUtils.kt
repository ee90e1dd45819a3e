/*
 * Resolves element names to indexes in a serial descriptor, with -3 for an unknown name. When the
 * direct lookup misses and the format allows fallback, a map from names to indexes is built once
 * per descriptor and cached in the format's registry.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

object SerialDescriptorUtils {
    /**
     * Serves both as the cache key and as the marker for a missing cache entry.
     */
    val cacheKey = MixedRoleHandler(15)

    fun getElementIndex(
        descriptor: sxa,
        format: JsonFormat,
        name: String
    ): Int {
        validateKind(format, descriptor)

        val originalIndex =
            descriptor.d(name)

        // A name that is found, or any miss while fallback is off, skips the cache.
        if (originalIndex != -3 || !format.configuration.fallbackLookupEnabled)
            return originalIndex

        val registry = format.registry

        val compute: () -> Map<String,Int> =
            LambdaDispatch(
                25,
                descriptor,
                format
            )

        val cache =
            registry.cache as MutableMap<sxa, MutableMap<Any?, Any?>>

        val descriptorCache =
            cache[descriptor]

        val typedCache =
            descriptorCache as? Map<Any?, Any?>

        var map =
            typedCache?.get(cacheKey)
                ?: cacheKey

        // Only a missing entry triggers the computation; the store for each descriptor is created
        // on first use with an initial capacity of 2.
        if (map == cacheKey) {

            val computed =
                compute()

            val store =
                cache.getOrPut(descriptor) {
                    ConcurrentHashMap(2)
                }

            store[cacheKey] =
                computed

            map = computed
        }

        val resolvedMap =
            map as Map<String,Int>

        // Names absent from the map, or mapped to -3, give -3.
        return resolvedMap[name]
            ?.takeIf { it != -3 }
            ?: -3
    }
    fun getElementIndexOrThrow(
        descriptor: sxa,
        format: JsonFormat,
        name: String,
        suffix: String
    ): Int {

        // A -3 result becomes an UnknownElementException whose message ends with the caller's
        // suffix.
        val index = getElementIndex(descriptor, format, name)

        if (index != -3)
            return index

        throw UnknownElementException(
            buildString {
                append(descriptor.a())
                append(" does not contain element with name '")
                append(name)
                append("'")
                append(suffix)
            }
        )
    }

    fun hasOptionalAnnotation(
        format: JsonFormat,
        descriptor: sxa
    ): Boolean {

        // With skipAnnotationCheck set, every descriptor counts as annotated.
        if (format.configuration.skipAnnotationCheck)
            return true

        return descriptor.annotations.any {
            it is MarkerAnnotation
        }
    }

    fun validateKind(
        format: JsonFormat,
        descriptor: sxa
    ) {
        val kind =
            descriptor.e()

        if (kind == lmb.b)
            return
    }

}
