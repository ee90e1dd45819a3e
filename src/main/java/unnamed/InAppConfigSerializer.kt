/*
 * Reads and writes InAppConfig as a two-element structure: optOutActivities, coded with the
 * class's own list serializer, and the isShowInAppInNewActivityEnabled flag. Both elements are
 * marked optional in the descriptor. deserialize records which ones it met in a bitmask that it
 * passes to the InAppConfig constructor.
 */
package unnamed

object InAppConfigSerializer : PluginSerializer {

    override val descriptor: TypeDescriptor

    init {
        val generated = GeneratedDescriptor("com.moengage.core.config.InAppConfig", this, 2)
        generated.addElement("optOutActivities", true)
        generated.addElement("isShowInAppInNewActivityEnabled", true)
        descriptor = generated
    }

    override fun childSerializers(): Array<ValueSerializer<*>> {
        return arrayOf<ValueSerializer<*>>(
                InAppConfig.serializers[0].value as ValueSerializer<*>,
                BoolSerializer.instance
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: ValueDecoder): Any? {
        val structure = decoder.beginStructure(descriptor)
        val serializers = InAppConfig.serializers
        var reading = true
        var seenFields = 0
        var showInNewActivity = false
        var optOutActivities: List<*>? = null
        // Elements may arrive in any order, and decoding stops when decodeElementIndex returns -1.
        // An unknown index is passed to ErrorLogger.unknownField and null is returned.
        while (reading) {
            val index = structure.decodeElementIndex(descriptor)
            if (index == -1) {
                reading = false
            } else if (index == 0) {
                // Bit 1 marks optOutActivities and bit 2 marks the flag, so input holding only the
                // flag leaves seenFields at 2.
                optOutActivities = structure.decodeSerializableElement(descriptor, 0, serializers[0].value as ValueSerializer<Any?>, optOutActivities) as List<*>?
                seenFields = seenFields or 1
            } else if (index == 1) {
                showInNewActivity = structure.decodeBooleanElement(descriptor, 1)
                seenFields = seenFields or 2
            } else {
                ErrorLogger.unknownField(index)
                return null
            }
        }
        structure.endStructure(descriptor)
        return InAppConfig(seenFields, optOutActivities, showInNewActivity)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: ValueEncoder, value: Any?) {
        val config = value as InAppConfig
        val showInNewActivity = config.isShowInAppInNewActivityEnabled
        val optOutActivities = config.optOutActivities
        val structure = encoder.beginStructure(descriptor)
        val serializers = InAppConfig.serializers
        // Unless defaults are forced, the list is written only when it is not
        // EmptyCollection.instance, and the flag only when it is true.
        if (structure.shouldEncodeElementDefault(descriptor) || optOutActivities != EmptyCollection.instance) {
            structure.encodeSerializableElement(descriptor, 0, serializers[0].value as ValueSerializer<Any?>, optOutActivities)
        }
        if (structure.shouldEncodeElementDefault(descriptor) || showInNewActivity) {
            structure.encodeBooleanElement(descriptor, 1, showInNewActivity)
        }
        structure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<ValueSerializer<*>> {
        return EmptySerializers.array
    }
}
