/*
 * Converts InAppMetaResponse to and from a four-element structure with the kotlinx.serialization
 * encoder and decoder APIs. The descriptor fixes the element names and indices 0–3.
 * childSerializers lists the serializer for each index, and deserialize and serialize use those
 * indices. While decoding, a bit mask records which elements were read, and that mask goes to the
 * response's constructor.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

internal object InAppMetaResponseSerializer : GeneratedSerializer<InAppMetaResponse> {
    /**
     * Declaration order fixes the indices: campaigns 0, sync_interval 1, min_delay_btw_inapps 2,
     * fc_settings 3. Only min_delay_btw_inapps is required.
     */
    override val descriptor: SerialDescriptor =
        GeneratedSerialDescriptor("com.moengage.inapp.internal.model.network.InAppMetaResponse", this, 4).apply {
            addElement("campaigns", isOptional = true)
            addElement("sync_interval", isOptional = true)
            addElement("min_delay_btw_inapps", isOptional = false)
            addElement("fc_settings", isOptional = true)
        }

    /**
     * Must line up index for index with the descriptor; fc_settings is the only nullable one.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            CampaignListSerializer,
            LongSerializer,
            LongSerializer,
            FrequencyCapSettingsSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): InAppMetaResponse {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Local names do not follow indices: field2 holds sync_interval (1), field3
        // min_delay_btw_inapps (2), field1 fc_settings (3).
        var field0: JsonArray? = null
        var field1: FrequencyCapSettings? = null
        var field2: Long = 0
        var field3: Long = 0
        var endOfInput = false
        // Bit mask of the elements present in the input
        var index = 0
        while (!endOfInput) {
            when (val decodedIndex = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    // The previous value is passed in, so a repeated campaigns key is decoded
                    // against what was read before.
                    field0 = composite.decodeSerializableElement(descriptor, 0, CampaignListSerializer, field0)
                    // Example: input with only sync_interval and min_delay_btw_inapps leaves the
                    // mask at 0x2 or 0x4, which is 6.
                    index = index or 0x1
                }

                1 -> {
                    field2 = composite.decodeLongElement(descriptor, 1)
                    index = index or 0x2
                }

                2 -> {
                    field3 = composite.decodeLongElement(descriptor, 2)
                    index = index or 0x4
                }

                3 -> {
                    field1 = composite.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        FrequencyCapSettingsSerializer,
                        field1
                    )
                    index = index or 0x8
                }

                -1 -> {
                    // -1 is the decoder's end-of-structure signal; any other unknown index goes to
                    // ErrorReporter.
                    endOfInput = true
                }

                else -> ErrorReporter.reportUnknownIndex(decodedIndex)
            }
        }
        composite.endStructure(descriptor)
        // Arguments run mask, campaigns, sync interval, minimum delay, frequency-cap settings,
        // which differs from the local numbering.
        return InAppMetaResponse(index, field0, field2, field3, field1)
    }

    override fun serialize(encoder: Encoder, value: InAppMetaResponse) {
        val syncInterval = value.syncInterval
        val campaigns = value.campaigns
        val composite = encoder.beginStructure(descriptor)
        // Optional elements are written only when they differ from their defaults
        if (composite.shouldEncodeDefaults(descriptor) || campaigns != JsonArray(ArrayList())) {
            composite.encodeSerializableElement(descriptor, 0, CampaignListSerializer, campaigns)
        }
        if (composite.shouldEncodeDefaults(descriptor) || syncInterval != -1L) {
            composite.encodeLongElement(descriptor, 1, syncInterval)
        }
        val minDelayBetweenInApps = value.globalDelay
        val fcSettings = value.frequencyCappingSettings
        // Written unconditionally because the descriptor marks it as required.
        composite.encodeLongElement(descriptor, 2, minDelayBetweenInApps)
        if (composite.shouldEncodeDefaults(descriptor) || fcSettings != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, FrequencyCapSettingsSerializer, fcSettings)
        }
        composite.endStructure(descriptor)
    }

    // Type parameters of the serializable type. Empty if none.
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptySerializers.empty
}
