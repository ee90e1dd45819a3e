/*
 * Serializer for the JSON null value. It requires JSON encoders and decoders, writes null on
 * encode, and returns the shared JsonNull instance on decode.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

public final class JsonNullSerializer implements KSerializer {
    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();
    public static final ClassSerialDescriptor DESCRIPTOR;

    static {
        SerialDescriptor[] typeParameters = new SerialDescriptor[0];
        // The descriptor is built once with the JsonNull name, sealed kind and no type parameters,
        // and is shared by every use.
        DESCRIPTOR = PrimitiveDescriptors.buildClassDescriptor("kotlinx.serialization.json.JsonNull", SealedKind.KIND, typeParameters);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        DiffAndJsonUtils.requireJsonDecoder(decoder);
        // A decoder that reports isDefined is rejected with an error built with -1 as its first
        // argument.
        if (decoder.isDefined()) {
            throw new JsonDecodingException(JsonErrors.createError(-1, "Expected 'null' literal", null, null, null));
        }
        return JsonNull.INSTANCE;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /**
     * The cast and getClass make a null or non-JsonNull value fail before the encoder is checked
     * and null is written.
     */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        ((JsonNull) value).getClass();
        DiffAndJsonUtils.requireJsonEncoder(encoder);
        encoder.encodeNull();
    }
}
