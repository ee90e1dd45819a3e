/*
 * Gives two-way navigation over integer positions from the abstract readNext and readPrev, where
 * -1 means no neighbour. It also adds JSON helpers that classify a serial descriptor after
 * unwrapping inline and contextual layers.
 */
package unnamed
import kotlinx.serialization.descriptors.PrimitiveKind

import kotlinx.serialization.descriptors.SerialDescriptor

abstract class SerialDescriptorNavigator : SerialNavigator {

    abstract fun readNext(r: Int): Int

    abstract fun readPrev(r: Int): Int

    override fun getNext(r: Int): Int {
        return readNext(r)
    }

    override fun getPrev(r: Int): Int {
        return readPrev(r)
    }

    /**
     * Returns the next position only when that position also has a next one. With 3 → 5 → -1,
     * findNext(3) is -1; with 3 → 5 → 8, it is 5.
     */
    override fun findNext(r: Int): Int {
        val previousIndex = readNext(r)
        if (previousIndex == -1) return -1
        return if (readNext(previousIndex) == -1) -1 else previousIndex
    }

    override fun findPrev(r: Int): Int {
        val previousIndex = readPrev(r)
        if (previousIndex == -1) return -1
        return if (readPrev(previousIndex) == -1) -1 else previousIndex
    }

    companion object {

        fun JsonFormat.getKind(descriptor: SerialDescriptor): JsonKind =
            when (descriptor.kind) {
                is PolymorphicKind -> JsonKind.POLY_OBJ
                StructureKinds.LIST -> JsonKind.LIST
                // A map is accepted only when its key, after unwrapping, is a primitive or an
                // object kind. Any other key kind throws the unexpectedKey error.
                StructureKinds.MAP -> {
                    val keyDescriptor = descriptor.getElementDescriptor(0).unwrapInlineDescriptor(serializersModule)
                    val keyKind = keyDescriptor.kind

                    when (keyKind) {
                        is PrimitiveKind, SealedKind.OBJECT -> JsonKind.MAP
                        else -> throw unexpectedKey(keyDescriptor)
                    }
                }

                else -> JsonKind.OBJ
            }

        /**
         * Contextual descriptors resolve through the module's serializer for their class key, and
         * inline ones through their first element, recursing until neither applies. A contextual
         * one with no key or no serializer stays as it is.
         */
        fun SerialDescriptor.unwrapInlineDescriptor(module: SerializersModule): SerialDescriptor =
            if (kind == ContextualKind) {
                getKClassKey()
                    ?.let(module::findSerializer)
                    ?.descriptor
                    ?.unwrapInlineDescriptor(module)
                    ?: this
            } else if (isInline()) {
                getElementDescriptor(0).unwrapInlineDescriptor(module)
            } else {
                this
            }
    }
}
