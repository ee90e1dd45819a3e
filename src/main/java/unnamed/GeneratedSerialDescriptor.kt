/*
 * Describes a class-shaped serial structure whose elements are added one at a time by addElement
 * and read back by position from parallel arrays. The name-to-index map is built only when the
 * last element is added, so getElementIndex returns -3 for every name until then. Child
 * serializers, type parameters and the hash are each computed once on demand by
 * DescriptorInitializer, picked by a selector number. Equality compares serial names, type
 * parameters, element counts and each element descriptor's name and kind.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

open class GeneratedSerialDescriptor(final override val serialName: String, val serializerInfo: GeneratedSerializer<*>?, final override val elementsCount: Int) : SerialDescriptor, SetSupplier {
    /**
     * Holds the index of the last added element. Starting at -1 makes the first addElement write
     * index 0, so addElement may be called at most elementsCount times.
     */
    var currentIndex = -1
    /**
     * Slots not yet filled by addElement keep this placeholder name.
     */
    val elementNames = Array(elementsCount) { "[UNINITIALIZED]" }
    val elementAnnotations = arrayOfNulls<List<Annotation>>(elementsCount)
    val elementOptional = BooleanArray(elementsCount)
    var indexByName = mapOf<String, Int>()

    override val isInline: Boolean
        get() = false

    final override val annotations: List<Annotation>
        get() = emptyList()
    final override val isNullable: Boolean
        get() = false
    override val kind: SerialKind
        get() = StructureKind.CLASS

    /**
     * PUBLICATION mode lets several threads compute the value at the same time, and the first
     * result to be published is kept.
     */
    val childSerializers = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorInitializer(this, 0))

    final override val values: Set<String>
        get() = indexByName.keys

    val typeParameters = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorInitializer(this, 1))
    val hashCodeValue = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorInitializer(this, 2))

    final override fun getElementIndex(name: String): Int = indexByName[name] ?: -3
    final override fun getElementName(index: Int): String = elementNames[index]
    final override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index] ?: emptyList()
    /**
     * Reading this forces childSerializers on first use. The value is cast to a serializer array
     * and indexed by position.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = (childSerializers.value as Array<KSerializer<*>>)[index].descriptor
    final override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    /**
     * Fills the next slot in order. Annotations are reset to null, so getElementAnnotations
     * returns an empty list for that element.
     */
    fun addElement(name: String, isOptional: Boolean) {
        val nextIndex = currentIndex + 1
        currentIndex = nextIndex
        elementNames[nextIndex] = name
        elementOptional[nextIndex] = isOptional
        elementAnnotations[nextIndex] = null
        // Once the last element is added, build the name-to-index lookup
        if (nextIndex == this.elementsCount - 1) {
            val result = HashMap<String, Int>()
            for (index in elementNames.indices) result[elementNames[index]] = index
            indexByName = result
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Type parameters are compared element by element. Arrays are never equal by reference, so
        // a plain equality check would fail.
        if (!(other is GeneratedSerialDescriptor && serialName == other.serialName && (typeParameters.value as Array<SerialDescriptor>).contentEquals(other.typeParameters.value as Array<SerialDescriptor>) && elementsCount == other.elementsCount)) return false
        for (index in 0 until elementsCount) {
            // Only each element's name and kind are compared, not its full descriptor. This keeps
            // nested descriptors from being compared recursively.
            if (!(getElementDescriptor(index).serialName == other.getElementDescriptor(index).serialName && getElementDescriptor(index).kind == other.getElementDescriptor(index).kind)) return false
        }
        return true
    }

    /**
     * Uses the lazily computed hash, so the hash is worked out at most once per publication.
     */
    override fun hashCode(): Int = (hashCodeValue.value as Number).toInt()
    override fun toString(): String = DescriptorFormatter.format(this)
}
