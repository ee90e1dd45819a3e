/*
 * Converts a FrequencyCache to and from a structure with two fields: a Long named last_updated at
 * index 0 and a map named frequency_data at index 1, whose serializer is taken from
 * FrequencyCache.childSerializers. deserialize reads fields in whatever order the decoder gives
 * them and records in a bitmask which ones arrived, then passes that mask to the FrequencyCache
 * constructor along with the values. serialize leaves out a field that holds its default value
 * unless the format asks for defaults to be encoded.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object FrequencyCacheSerializer : GeneratedSerializer<FrequencyCache> {

    override val descriptor: SerialDescriptor

    init {
        /** Classname of serialized entity */
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.moengage.inapp.internal.model.frequencycapping.DeviceLevelFrequencyData", this, 2
        )
        // Both elements are marked optional, so input may leave out either one and deserialize
        // then keeps its local starting value for it.
        pluginGeneratedSerialDescriptor.addElement("last_updated", true)
        pluginGeneratedSerialDescriptor.addElement("frequency_data", true)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = FrequencyCache.childSerializers
        return arrayOf<KSerializer<*>>(Long.serializer(), lazySerializers[1].value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): FrequencyCache {
        val composite = decoder.beginStructure(descriptor)
        val lazySerializers = FrequencyCache.childSerializers
        var lastUpdated = 0L
        var reading = true
        // Bitmask of the fields read, with bit 1 for last_updated and bit 2 for frequency_data;
        // input holding only frequency_data ends with seen = 2.
        var seen = 0
        var frequencyData: Map<*, *>? = null
        while (reading) {
            // An index of -1 is the decoder's done marker, which ends the loop; any index other
            // than -1, 0 or 1 goes to ErrorLogger.unknownField.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    lastUpdated = composite.decodeLongElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The value already held is passed as the old value, so a repeated key is
                    // decoded with the earlier result available.
                    frequencyData = composite.decodeSerializableElement(
                        descriptor, 1, lazySerializers[1].value as KSerializer<Map<*, *>?>, frequencyData
                    )
                    seen = seen or 2
                }
                else -> ErrorLogger.unknownField(index)
            }
        }
        composite.endStructure(descriptor)
        return FrequencyCache(seen, lastUpdated, frequencyData)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: FrequencyCache) {
        val frequencyData = value.frequencyData
        val lastUpdated = value.lastUpdated
        val composite = encoder.beginStructure(descriptor)
        val lazySerializers = FrequencyCache.childSerializers
        // A lastUpdated of -1 is treated as the default and is omitted; 0 or any other value is
        // always written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || lastUpdated != -1L) {
            composite.encodeLongElement(descriptor, 0, lastUpdated)
        }
        if (!composite.shouldEncodeElementDefault(descriptor, 1)) {
            // The empty map is the default value and is skipped
            if (frequencyData != emptyMap<Any?, Any?>()) {
                composite.encodeSerializableElement(descriptor, 1, lazySerializers[1].value as KSerializer<Any?>, frequencyData)
            }
        } else {
            composite.encodeSerializableElement(descriptor, 1, lazySerializers[1].value as KSerializer<Any?>, frequencyData)
        }
        composite.endStructure(descriptor)
    }
}
