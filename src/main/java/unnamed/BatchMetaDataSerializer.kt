/*
 * Converts a batch metadata object to and from a structured encoding by walking a nine-element
 * descriptor. The descriptor's element order, the serializer list from childSerializers and the
 * indices used in deserialize and serialize must all agree, since each index selects both the
 * element name and its serializer. Decoding gathers fields in any order into locals and records
 * which ones arrived in a bit mask passed to the constructor. Encoding always writes the first
 * three elements and writes the rest only when a check passes or the value differs from its
 * default.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

object BatchMetaDataSerializer : GeneratedSerializer<BatchMetaData> {

    /**
     * Elements 0 to 2 are declared non-optional (false) and 3 to 8 optional (true); the serial
     * name string identifies the type in the encoded form.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.data.BatchMetaData", this, 9).apply {
                addElement("bid", false)
                addElement("request_time", false)
                addElement("b_num", false)
                addElement("source", true)
                addElement("session", true)
                addElement("dev_pref", true)
                addElement("integratedModules", true)
                addElement("integrations", true)
                addElement("featuresUsage", true)
            }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * Position in this array is the element index: 3 and 6 to 8 take serializers from
     * BatchMetaData.j at the same index, and 4 to 8 are wrapped as nullable while 3 is not.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = BatchMetaData.j
        return arrayOf(
                StringSerializer,
                StringSerializer,
                LongSerializer,
                lazySerializers[3].value as KSerializer<*>,
                SerializerBuiltins.nullable(SerializerSingleton),
                SerializerBuiltins.nullable(DevPrefSerializer),
                SerializerBuiltins.nullable(lazySerializers[6].value as KSerializer<*>),
                SerializerBuiltins.nullable(lazySerializers[7].value as KSerializer<*>),
                SerializerBuiltins.nullable(lazySerializers[8].value as KSerializer<*>)
        )
    }

    override fun deserialize(decoder: Decoder): BatchMetaData {
        var bid: String? = null
        var requestTime: String? = null
        var batchNum: Long = 0L
        var source: List<EventSource>? = null
        var session: BatchSession? = null
        var devPref: DevPref? = null
        var integratedModules: Map<*, *>? = null
        var integration: List<*>? = null
        var usages: Map<*, *>? = null
        var flag = true
        // Bit n of i is set once element n is decoded, e.g. a payload with only bid, request_time
        // and b_num gives 0x1 or 0x2 or 0x4 = 0x7.
        var i = 0
        val descriptor2 = descriptor
        val beginStructure = decoder.beginStructure(descriptor2)
        val lazySerializers = BatchMetaData.j
        while (flag) {
            // Elements may arrive in any order; -1 ends the loop, and any index outside 0 to 8
            // goes to Failures.unknownField.
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor2)
            when (decodeElementIndex) {
                -1 -> flag = false
                0 -> {
                    bid = beginStructure.decodeStringElement(descriptor2, 0)
                    i = i or 0x1
                }
                1 -> {
                    requestTime = beginStructure.decodeStringElement(descriptor2, 1)
                    i = i or 0x2
                }
                2 -> {
                    batchNum = beginStructure.decodeLongElement(descriptor2, 2)
                    i = i or 0x4
                }
                3 -> {
                    source = beginStructure.decodeSerializableElement(descriptor2, 3, lazySerializers[3].value as KSerializer<*>, source) as List<EventSource>?
                    i = i or 0x8
                }
                4 -> {
                    session = beginStructure.decodeNullableSerializableElement(descriptor2, 4, SerializerSingleton, session) as BatchSession?
                    i = i or 0x10
                }
                5 -> {
                    devPref = beginStructure.decodeNullableSerializableElement(descriptor2, 5, DevPrefSerializer, devPref) as DevPref?
                    i = i or 0x20
                }
                6 -> {
                    integratedModules = beginStructure.decodeNullableSerializableElement(descriptor2, 6, lazySerializers[6].value as KSerializer<*>, integratedModules) as Map<*, *>?
                    i = i or 0x40
                }
                7 -> {
                    integration = beginStructure.decodeNullableSerializableElement(descriptor2, 7, lazySerializers[7].value as KSerializer<*>, integration) as List<*>?
                    i = i or 0x80
                }
                8 -> {
                    usages = beginStructure.decodeNullableSerializableElement(descriptor2, 8, lazySerializers[8].value as KSerializer<*>, usages) as Map<*, *>?
                    i = i or 0x100
                }
                else -> Failures.unknownField(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor2)
        // Fields never seen keep the null or 0L placeholders set above; the mask i is passed first
        // so absent fields can be told apart from decoded ones.
        return BatchMetaData(i, bid, requestTime, batchNum, source, session, devPref, integratedModules, integration, usages)
    }

    override fun serialize(encoder: Encoder, value: BatchMetaData) {
        val descriptor2 = descriptor
        val beginStructure = encoder.beginStructure(descriptor2)
        val lazySerializers = BatchMetaData.j
        // Elements 0 to 2 are written unconditionally from a, b and c.
        beginStructure.encodeStringElement(descriptor2, 0, value.a)
        beginStructure.encodeStringElement(descriptor2, 1, value.b)
        beginStructure.encodeLongElement(descriptor2, 2, value.c)
        // Element 3 is left out only when d equals an empty list and e returns false; a non-empty
        // list is always written.
        if (beginStructure.e(descriptor2) || value.d != emptyList<Any?>()) {
            beginStructure.encodeSerializableElement(descriptor2, 3, lazySerializers[3].value as KSerializer<*>, value.d)
        }
        // Elements 4 to 8 follow the same rule, with null as the value that may be left out.
        if (beginStructure.e(descriptor2) || value.e != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 4, SerializerSingleton, value.e)
        }
        if (beginStructure.e(descriptor2) || value.f != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 5, DevPrefSerializer, value.f)
        }
        if (beginStructure.e(descriptor2) || value.g != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 6, lazySerializers[6].value as KSerializer<*>, value.g)
        }
        if (beginStructure.e(descriptor2) || value.h != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 7, lazySerializers[7].value as KSerializer<*>, value.h)
        }
        if (beginStructure.e(descriptor2) || value.i != null) {
            beginStructure.encodeNullableSerializableElement(descriptor2, 8, lazySerializers[8].value as KSerializer<*>, value.i)
        }
        beginStructure.endStructure(descriptor2)
    }
}
