/*
 * A kotlinx.serialization serializer for LogRequestLakeField with three elements in descriptor
 * order: a required string "msg", an optional nullable list "object_data" and an optional nullable
 * string "trace". deserialize reads elements in whatever order the decoder yields them and records
 * which ones arrived in a bitmask passed to the model's constructor. serialize always writes msg,
 * and writes each optional element only when it is set or when the format asks for defaults. One
 * INSTANCE and one descriptor are built at class load.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import java.util.List;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

public final class LogRequestLakeFieldSerializer implements GeneratedSerializer {

    public static final LogRequestLakeFieldSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Serializers are returned in element-index order. The list serializer is read lazily from
        // the model's childSerializers array at index 1, and both optional elements are wrapped as
        // nullable.
        Lazy[] lazyArr = LogRequestLakeField.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, ParcelWriter.nullable((KSerializer) lazyArr[1].getValue()), ParcelWriter.nullable(stringSerializer)};
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return EmptySerializers.EMPTY_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = LogRequestLakeField.childSerializers;
        String stringDecodeStringElement = null;
        boolean z = true;
        // Bitmask of the elements seen: 1 for msg, 2 for object_data, 4 for trace. For example,
        // input carrying only msg and trace leaves i at 5, and the constructor receives that mask
        // with null for the missing list.
        int i = 0;
        List list = null;
        String str = null;
        while (z) {
            // A result of -1 means the structure has no more elements, which ends the loop.
            int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
            if (iDecodeElementIndex == -1) {
                z = false;
            } else if (iDecodeElementIndex == 0) {
                stringDecodeStringElement = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                i |= 1;
            } else if (iDecodeElementIndex == 1) {
                // The current list is passed in as the previous value, so a repeated key hands the
                // decoder the earlier result.
                list = (List) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, (KSerializer) lazyArr[1].getValue(), list);
                i |= 2;
            } else {
                if (iDecodeElementIndex != 2) {
                    // An index outside 0 to 2 is reported, and null is returned without calling
                    // endStructure.
                    ErrorLogger.reportUnknownIndex(iDecodeElementIndex);
                    return null;
                }
                str = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, str);
                i |= 4;
            }
        }
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        return new LogRequestLakeField(i, stringDecodeStringElement, list, str);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        LogRequestLakeField logRequestLakeField = (LogRequestLakeField) value;
        logRequestLakeField.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = LogRequestLakeField.childSerializers;
        String msg = logRequestLakeField.message;
        String trace = logRequestLakeField.trace;
        List logData = logRequestLakeField.logData;
        compositeEncoderBeginStructure.encodeStringElement(serialDescriptor, 0, msg);
        // A null optional element is skipped unless the format requests default values. A message
        // with no data and no trace therefore writes only msg.
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || logData != null) {
            compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 1, (KSerializer) lazyArr[1].getValue(), logData);
        }
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || trace != null) {
            compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, trace);
        }
        compositeEncoderBeginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // The serializer instance is created before the descriptor because the descriptor is
        // constructed with it. The true flags mark object_data and trace as optional.
        LogRequestLakeFieldSerializer logRequestLakeFieldSerializer = new LogRequestLakeFieldSerializer();
        INSTANCE = logRequestLakeFieldSerializer;
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("com.moengage.core.internal.model.network.logger.LogRequestLakeField", logRequestLakeFieldSerializer, 3);
        generatedSerialDescriptor.addElement("msg", false);
        generatedSerialDescriptor.addElement("object_data", true);
        generatedSerialDescriptor.addElement("trace", true);
        descriptor = generatedSerialDescriptor;
    }
}
