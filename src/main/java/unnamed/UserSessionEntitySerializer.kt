/*
 * Hand-written kotlinx.serialization serializer for SerializedSession with four elements: session
 * id, start time, an optional source list and last interaction time. The descriptor,
 * childSerializers and both encode and decode paths share indices 0 to 3, so reordering one
 * requires reordering all. Decoding gathers the fields and a presence bitmask and hands them to
 * the SerializedSession constructor; encoding writes each field in index order.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UserSessionEntitySerializer : GeneratedSerializer<SerializedSession> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.database.entity.analytics.UserSessionEntity", this, 4).apply {
            addElement("session_id", false)
            addElement("start_time", false)
            addElement("source_array", true)
            addElement("last_interaction_time", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = SerializedSession.lazyChildSerializers
        // Entry 2 comes from SerializedSession's lazy list and must be the list serializer; the
        // order matches the descriptor.
        return arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), serializers[2].value, Long.serializer())
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SerializedSession {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        val serializers = SerializedSession.lazyChildSerializers
        // Presence bitmask: 1 session id, 2 start time, 4 source list, 8 last interaction time; a
        // payload with only session id and last interaction time yields 1 | 8 = 9.
        var seen: Int = 0
        var sessionId: String? = null
        var startTime: String? = null
        var sourceArray: List<String>? = null
        // Stays 0L when the element is absent, and bit 8 of seen stays clear in that case.
        var lastInteractionTime: Long = 0L
        var decodeElementIndex: Boolean = true
        while (decodeElementIndex) {
            val index = beginStructure.decodeElementIndex(descriptor)
            // Cleared on each pass and set again only after an element is read, so index -1, the
            // decoder's end marker, stops the loop.
            decodeElementIndex = false
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                lastInteractionTime = beginStructure.decodeLongElement(descriptor, 3)
                                seen = seen or 8
                                decodeElementIndex = true
                            } else {
                                // After unknownField, an IllegalStateException is thrown if that
                                // call returned.
                                SerializationErrors.unknownField(index)
                                throw IllegalStateException()
                            }
                        } else {
                            // The list read so far is passed as previousValue for formats that
                            // merge repeated elements.
                            sourceArray = beginStructure.decodeSerializableElement(
                                descriptor, 2, serializers[2].value as KSerializer<List<String>>, sourceArray
                            )
                            seen = seen or 4
                            decodeElementIndex = true
                        }
                    } else {
                        startTime = beginStructure.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                        decodeElementIndex = true
                    }
                } else {
                    sessionId = beginStructure.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                    decodeElementIndex = true
                }
            }
        }
        // endStructure must follow the loop so the decoder can finish the object.
        beginStructure.endStructure(descriptor)
        return SerializedSession(seen, sessionId, startTime, sourceArray, lastInteractionTime)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SerializedSession) {
        val beginStructure = encoder.beginStructure(descriptor)
        val serializers = SerializedSession.lazyChildSerializers
        val sourceArray = value.sourceArray
        beginStructure.encodeStringElement(descriptor, 0, value.sessionId)
        // Session id and start time are always written, since they are required.
        beginStructure.encodeStringElement(descriptor, 1, value.startTime)
        // the source list is written only when it differs from its empty default
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || sourceArray != emptyList<Any>()) {
            beginStructure.encodeSerializableElement(
                descriptor, 2, serializers[2].value as KSerializer<List<String>>, sourceArray
            )
        }
        // Written after the optional list to keep index order 0 to 3.
        beginStructure.encodeLongElement(descriptor, 3, value.lastInteractionTime)
        beginStructure.endStructure(descriptor)
    }

    /**
     * There are no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptySerializers.array
}
