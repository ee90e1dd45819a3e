/*
 * Reads and writes CardConfig with kotlinx.serialization through a hand-built descriptor of four
 * optional elements: two image ids, a date-format pattern and a swipe-refresh switch. deserialize
 * gathers whichever elements appear into locals and a presence bitmask before building the object.
 * serialize writes an element when it differs from its default or when the output check passes.
 */
package unnamed
import kotlinx.serialization.encoding.CompositeDecoder

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

object CardConfigSerializer : GeneratedSerializer<CardConfig> {
    /**
     * Element indexes 0 to 3 declared here are the ones deserialize matches and serialize writes,
     * and childSerializers lists their types in the same order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.config.CardConfig",
        this, 4,
    ).apply {
        addElement("cardPlaceHolderImage", isOptional = true)
        addElement("inboxEmptyImage", isOptional = true)
        addElement("cardsDateFormat", isOptional = true)
        addElement("isSwipeRefreshEnabled", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        IntSerializer,
        StringSerializer,
        BooleanSerializer,
    )

    /**
     * Absent elements keep their starting local values (0, null or false), and their bit stays
     * clear in flag.
     */
    override fun deserialize(decoder: Decoder): CardConfig {
        val input = decoder.beginStructure(descriptor)
        var shouldDecode = true
        var isSwipeRefreshEnabled = false
        var flag = 0
        var cardPlaceHolderImage = 0
        var inboxEmptyImage = 0
        var cardsDateFormat: String? = null

        while (shouldDecode) {
            // Elements can come in any order or not at all; any index above 3 throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    shouldDecode = false
                }
                0 -> {
                    cardPlaceHolderImage = input.decodeIntElement(descriptor, 0)
                    // Each element read sets its own bit, so input holding only cardsDateFormat
                    // and isSwipeRefreshEnabled gives 0x4 or 0x8 = 12.
                    flag = flag or 0x1
                }
                1 -> {
                    inboxEmptyImage = input.decodeIntElement(descriptor, 1)
                    flag = flag or 0x2
                }
                2 -> {
                    cardsDateFormat = input.decodeStringElement(descriptor, 2)
                    flag = flag or 0x4
                }
                3 -> {
                    isSwipeRefreshEnabled = input.decodeBooleanElement(descriptor, 3)
                    flag = flag or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Arguments follow the constructor's order, not the descriptor's.
        return CardConfig(isSwipeRefreshEnabled, cardsDateFormat, flag, cardPlaceHolderImage, inboxEmptyImage)
    }

    override fun serialize(encoder: Encoder, value: CardConfig) {
        val isSwipeRefreshEnabled = value.isSwipeRefreshEnabled
        val cardsDateFormat = value.cardsDateFormat
        val inboxEmptyImage = value.inboxEmptyImage
        val cardPlaceHolderImage = value.cardPlaceHolderImage
        val output = encoder.beginStructure(descriptor)
        // Elements equal to their defaults are written only when the format asks for defaults
        if (output.e(descriptor) || cardPlaceHolderImage != -1) {
            output.v(0, cardPlaceHolderImage, descriptor)
        }
        if (output.e(descriptor) || inboxEmptyImage != -1) {
            output.v(1, inboxEmptyImage, descriptor)
        }
        if (output.e(descriptor) || cardsDateFormat != "MMM dd, hh:mm a") {
            output.encodeStringElement(descriptor, 2, cardsDateFormat)
        }
        // Only false passes this value check, so true acts as the default for swipe refresh.
        if (output.e(descriptor) || !isSwipeRefreshEnabled) {
            output.encodeBooleanElement(descriptor, 3, isSwipeRefreshEnabled)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
