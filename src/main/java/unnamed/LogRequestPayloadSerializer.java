/*
 * Serializer for a log request payload with two fields: logs at index 0 and query_params at index
 * 1. Writing always emits both fields in index order. Reading accepts fields in whatever order the
 * decoder reports them and records which ones arrived in a bit mask that is handed to the payload
 * constructor. The shared INSTANCE and its descriptor are created together once, when the class
 * initializes.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

public final class LogRequestPayloadSerializer implements GeneratedCodec {

    public static final LogRequestPayloadSerializer INSTANCE;

    @NotNull
    private static final TypeDescriptor descriptor;

    @Override
    public final Codec[] childSerializers() {
        // The list codec comes from the payload's lazily created child serializers, so it is built
        // on first use.
        return new Codec[]{(Codec) LogRequestPayload.childSerializers[0].getValue(), JsonObjectCodec.INSTANCE};
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        TypeDescriptor descriptor2 = LogRequestPayloadSerializer.descriptor;
        StructureDecoder composite = decoder.beginRead(descriptor2);
        Lazy[] lazyArr = LogRequestPayload.childSerializers;
        boolean reading = true;
        // Bit 0 marks logs and bit 1 marks query params: both present gives 3, and only query
        // params gives 2.
        int seenFields = 0;
        List list = null;
        JsonObjectValue jsonObject = null;
        while (reading) {
            int index = composite.nextIndex(descriptor2);
            // -1 signals that no fields remain.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The previous value is passed back, so a repeated index hands the decoder
                // whatever was read before.
                list = (List) composite.readField(descriptor2, 0, (Codec) lazyArr[0].getValue(), list);
                seenFields |= 1;
            } else if (index == 1) {
                jsonObject = (JsonObjectValue) composite.readField(descriptor2, 1, JsonObjectCodec.INSTANCE, jsonObject);
                seenFields |= 2;
            } else {
                // Any index other than 0 or 1 is reported as an unknown field, and the method
                // returns without a payload.
                SerializationErrors.unknownField(index);
                return null;
            }
        }
        composite.endRead(descriptor2);
        return new LogRequestPayload(seenFields, list, jsonObject);
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        LogRequestPayload payload = (LogRequestPayload) value;
        TypeDescriptor descriptor2 = LogRequestPayloadSerializer.descriptor;
        StructureEncoder output = encoder.beginWrite(descriptor2);
        output.writeField(descriptor2, 0, (Codec) LogRequestPayload.childSerializers[0].getValue(), payload.logs);
        output.writeField(descriptor2, 1, JsonObjectCodec.INSTANCE, payload.queryParams);
        output.endWrite(descriptor2);
    }

    @Override
    public final Codec[] typeParametersSerializers() {
        return EmptyCodecs.EMPTY;
    }

    static {
        // The descriptor is built around this same instance and declares the two fields in index
        // order.
        LogRequestPayloadSerializer logRequestPayloadSerializer = new LogRequestPayloadSerializer();
        INSTANCE = logRequestPayloadSerializer;
        GeneratedTypeDescriptor generatedTypeDescriptor = new GeneratedTypeDescriptor("com.moengage.core.internal.model.network.logger.LogRequestPayload", logRequestPayloadSerializer, 2);
        generatedTypeDescriptor.addField("logs", false);
        generatedTypeDescriptor.addField("query_params", false);
        descriptor = generatedTypeDescriptor;
    }
}
