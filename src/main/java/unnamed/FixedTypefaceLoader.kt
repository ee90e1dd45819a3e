/*
 * Resolves every request to one stored value, ignoring the serializer list, and compares instances
 * by that value.
 */
package unnamed

class FixedTypefaceLoader(val fixedResult: ResolvedValue) : ResultProvider() {
    override fun resolve(typeArgumentsSerializers: List<*>): ResolvedValue = fixedResult

    override fun equals(other: Any?): Boolean = other is FixedTypefaceLoader && other.fixedResult == fixedResult
    override fun hashCode(): Int = fixedResult.hashCode()
}
