/*
 * Hand-written kotlinx.serialization serializer for ReportSyncMeta with 14 optional elements. The
 * descriptor, the childSerializers array, the decode branches and the encode calls all use the
 * same element order. deserialize reads elements in whatever order the input gives and records
 * each one read in a bit mask. That mask is passed to ReportSyncMeta together with the values.
 * serialize writes an element only when the format asks for defaults or the value differs from its
 * default. Serializers for the collection-typed elements and the trigger element come from
 * ReportSyncMeta.lazySerializers, indexed by element position.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject

@OptIn(InternalSerializationApi::class)
internal object ReportSyncMetaSerializer : GeneratedSerializer<ReportSyncMeta> {
    /**
     * Every element is added with optional set to true, so any of them may be missing from the
     * input without a decoding error.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.data.ReportSyncMeta", this, 14).apply {
            addElement("bid", true)
            addElement("request_time", true)
            addElement("b_num", true)
            addElement("source", true)
            addElement("session", true)
            addElement("dev_pref", true)
            addElement("integratedModules", true)
            addElement("integrations", true)
            addElement("featuresUsage", true)
            addElement("appState", true)
            addElement("t_p", true)
            addElement("r_c", true)
            addElement("r_r", true)
            addElement("l_b", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only entries 3, 6, 7, 8 and 10 are read, each at the index of the element it serializes.
        val extensions = ReportSyncMeta.lazySerializers
        return arrayOf(
            String.serializer().nullable, //bid
            String.serializer().nullable, //request_time
            Long.serializer(), //batchNumber
            extensions[3].value, //source
            BatchSessionSerializer.nullable, //session
            DevicePreferencesSerializer.nullable, //devicePreferences
            extensions[6].value.nullable, //integratedModules
            extensions[7].value.nullable, //integrations
            extensions[8].value.nullable, //featuresUsage
            String.serializer().nullable, //applicationState
            extensions[10].value.nullable, //trigger
            Int.serializer().nullable, //retryCount
            String.serializer().nullable, //retryReason
            JsonObject.serializer().nullable //lastFailedBatch
        )
    }

    /**
     * Decodes one ReportSyncMeta object, keeping a local variable per element until the structure
     * ends.
     */
    override fun deserialize(decoder: Decoder): ReportSyncMeta {
        val desc: SerialDescriptor = descriptor
        // beginStructure must be paired with the endStructure call after the loop.
        val composite = decoder.beginStructure(desc)
        val extensions = ReportSyncMeta.lazySerializers
        var idVal: String? = null
        var requestTimeVal: String? = null
        // b_num is the only primitive non-nullable element, so it starts at 0L and is read with
        // decodeLongElement rather than a nullable decode.
        var batchNumberVal = 0L
        var sourceVal: List<Source>? = null
        var sessionVal: BatchSession? = null
        var devPrefVal: DevicePreferences? = null
        var integrationsVal: Map<*, *>? = null
        var modulesVal: List<*>? = null
        var featuresVal: Map<*, *>? = null
        var applicationStateVal: String? = null
        var triggerPointVal: SessionEventType? = null
        var retryCountVal: Int? = null
        var retryReasonVal: String? = null
        var lastFailedVal: JsonObject? = null
        // bit mask of the elements that were present in the input
        var i = 0
        var reading = true
        while (reading) {
            // decodeElementIndex returns indices in input order until DECODE_DONE; any other index
            // is passed to decodingException.
            when (val index = composite.decodeElementIndex(desc)) {
                0 -> {
                    // The current value is passed as previousValue, so a key that repeats is
                    // decoded against what was read before.
                    idVal = composite.decodeNullableSerializableElement(desc, index, String.serializer(), idVal)
                    i = i or 0x01
                }
                1 -> {
                    requestTimeVal = composite.decodeNullableSerializableElement(desc, index, String.serializer(), requestTimeVal)
                    i = i or 0x02
                }
                2 -> {
                    batchNumberVal = composite.decodeLongElement(desc, index)
                    i = i or 0x04
                }
                3 -> {
                    // source is the one collection element decoded as non-nullable, matching its
                    // entry in childSerializers.
                    sourceVal = composite.decodeSerializableElement(desc, index, extensions[3].value, sourceVal)
                    i = i or 0x08
                }
                4 -> {
                    sessionVal = composite.decodeNullableSerializableElement(desc, index, BatchSessionSerializer, sessionVal)
                    i = i or 0x10
                }
                5 -> {
                    devPrefVal = composite.decodeNullableSerializableElement(desc, index, DevicePreferencesSerializer, devPrefVal)
                    i = i or 0x20
                }
                6 -> {
                    integrationsVal = composite.decodeNullableSerializableElement(desc, index, extensions[6].value, integrationsVal)
                    i = i or 0x40
                }
                7 -> {
                    modulesVal = composite.decodeNullableSerializableElement(desc, index, extensions[7].value, modulesVal)
                    i = i or 0x80
                }
                8 -> {
                    featuresVal = composite.decodeNullableSerializableElement(desc, index, extensions[8].value, featuresVal)
                    i = i or 0x100
                }
                9 -> {
                    applicationStateVal = composite.decodeNullableSerializableElement(desc, index, String.serializer(), applicationStateVal)
                    i = i or 0x200
                }
                10 -> {
                    triggerPointVal = composite.decodeNullableSerializableElement(desc, index, extensions[10].value, triggerPointVal)
                    i = i or 0x400
                }
                11 -> {
                    retryCountVal = composite.decodeNullableSerializableElement(desc, index, Int.serializer(), retryCountVal)
                    i = i or 0x800
                }
                12 -> {
                    retryReasonVal = composite.decodeNullableSerializableElement(desc, index, String.serializer(), retryReasonVal)
                    i = i or 0x1000
                }
                13 -> {
                    lastFailedVal = composite.decodeNullableSerializableElement(desc, index, JsonObject.serializer(), lastFailedVal)
                    i = i or 0x2000
                }
                CompositeDecoder.DECODE_DONE -> reading = false
                else -> decodingException(index)
            }
        }
        composite.endStructure(desc)
        // The mask goes first. For example, input containing only bid and b_num gives 0x01 or
        // 0x04, which is 0x05.
        return ReportSyncMeta (
            i,
            idVal,
            requestTimeVal,
            batchNumberVal,
            sourceVal,
            sessionVal,
            devPrefVal,
            integrationsVal,
            modulesVal,
            featuresVal,
            applicationStateVal,
            triggerPointVal,
            retryCountVal,
            retryReasonVal,
            lastFailedVal
        )
    }

    /**
     * Writes each element under its descriptor index, skipping values equal to their defaults
     * unless the format asks to encode defaults.
     */
    override fun serialize(encoder: Encoder, value: ReportSyncMeta) {
        val desc: SerialDescriptor = descriptor
        val composite = encoder.beginStructure(desc)
        val extensions = ReportSyncMeta.lazySerializers

        // Defaults are null for most elements, -1L for batchNumber and an empty list for source.
        if (composite.shouldEncodeElementDefault(desc, 0) || value.bid != null) {
            composite.encodeNullableSerializableElement(desc, 0, String.serializer(), value.bid)
        }
        if (composite.shouldEncodeElementDefault(desc, 1) || value.requestTime != null) {
            composite.encodeNullableSerializableElement(desc, 1, String.serializer(), value.requestTime)
        }
        if (composite.shouldEncodeElementDefault(desc, 2) || value.batchNumber != -1L) {
            composite.encodeLongElement(desc, 2, value.batchNumber)
        }
        // The list comparison is by equality, so any empty source list is skipped.
        if (composite.shouldEncodeElementDefault(desc, 3) || value.source != emptyList<Source>()) {
            composite.encodeSerializableElement(desc, 3, extensions[3].value, value.source)
        }
        if (composite.shouldEncodeElementDefault(desc, 4) || value.session != null) {
            composite.encodeNullableSerializableElement(desc, 4, BatchSessionSerializer, value.session)
        }
        if (composite.shouldEncodeElementDefault(desc, 5) || value.devicePreferences != null) {
            composite.encodeNullableSerializableElement(desc, 5, DevicePreferencesSerializer, value.devicePreferences)
        }
        if (composite.shouldEncodeElementDefault(desc, 6) || value.integratedModules != null) {
            composite.encodeNullableSerializableElement(desc, 6, extensions[6].value, value.integratedModules)
        }
        if (composite.shouldEncodeElementDefault(desc, 7) || value.integrations != null) {
            composite.encodeNullableSerializableElement(desc, 7, extensions[7].value, value.integrations)
        }
        if (composite.shouldEncodeElementDefault(desc, 8) || value.featureUsage != null) {
            composite.encodeNullableSerializableElement(desc, 8, extensions[8].value, value.featureUsage)
        }
        if (composite.shouldEncodeElementDefault(desc, 9) || value.applicationState != null) {
            composite.encodeNullableSerializableElement(desc, 9, String.serializer(), value.applicationState)
        }
        if (composite.shouldEncodeElementDefault(desc, 10) || value.triggerPoint != null) {
            composite.encodeNullableSerializableElement(desc, 10, extensions[10].value, value.triggerPoint)
        }
        if (composite.shouldEncodeElementDefault(desc, 11) || value.retryCount != null) {
            composite.encodeNullableSerializableElement(desc, 11, Int.serializer(), value.retryCount)
        }
        if (composite.shouldEncodeElementDefault(desc, 12) || value.retryReason != null) {
            composite.encodeNullableSerializableElement(desc, 12, String.serializer(), value.retryReason)
        }
        if (composite.shouldEncodeElementDefault(desc, 13) || value.lastFailedBatch != null) {
            composite.encodeNullableSerializableElement(desc, 13, JsonObject.serializer(), value.lastFailedBatch)
        }
        composite.endStructure(desc)
    }
    /**
     * ReportSyncMeta has no type parameters, so there are no parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
