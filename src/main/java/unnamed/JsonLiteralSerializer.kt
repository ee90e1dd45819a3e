/*
 * Converts a JsonLiteral to and from kotlinx.serialization, and works only with JSON encoders and
 * decoders. Decoding reads a whole JSON element and throws if it is not a literal. Encoding writes
 * the literal's content as the narrowest primitive it parses as.
 */
package unnamed
import kotlinx.serialization.descriptors.PrimitiveKind

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonLiteral

public object JsonLiteralSerializer : KSerializer<JsonLiteral> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptors.createPrimitive("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JsonLiteral {
        val jsonInput = DiffAndJsonUtils.requireJsonDecoder(decoder)
        val result = jsonInput.decodeJsonElement()
        if (result !is JsonLiteral) {
            val message = "Unexpected JSON element, expected JsonLiteral, had ${result::class}"
            // Only when the configuration's j flag is set does the error message include the
            // element's text, shortened; otherwise the input part is null.
            val input = if (jsonInput.json.configuration.j) JsonErrorMessages.shortenInput(-1, result.toString()).toString() else null
            throw JsonElementDecodingException(JsonErrorMessages.format(-1, message, null, null, input))
        }
        return result
    }

    override fun serialize(encoder: Encoder, value: JsonLiteral) {
        DiffAndJsonUtils.requireJsonEncoder(encoder)
        // A quoted literal stays a string even when it looks numeric, so "\"5\"" is written as the
        // string 5.
        if (value.isString) return encoder.encodeString(value.content)
        value.coerceToInlineType?.let { inlineDescriptor ->
            return encoder.encodeInline(inlineDescriptor).encodeString(value.content)
        }
        // The order matters: Long, then ULong, then Double. For example, 18446744073709551615
        // fails toLongOrNull, parses as ULong and is written inline with the same bits as a Long
        // (-1), while 1.5 fails both integer parses and becomes a Double.
        value.content.toLongOrNull()?.let { return encoder.encodeLong(it) }
        value.content.toULongOrNull()?.let {
            return encoder.encodeInline(ULong.serializer().descriptor).encodeLong(it.toLong())
        }
        value.content.toDoubleOrNull()?.let { return encoder.encodeDouble(it) }
        // Only the exact literals "true" and "false" are treated as booleans
        val booleanValue = when (value.content) {
            "true" -> true
            "false" -> false
            else -> null
        }
        booleanValue?.let { return encoder.encodeBoolean(it) }
        encoder.encodeString(value.content)
    }
}
