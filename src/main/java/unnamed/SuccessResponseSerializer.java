/*
 * Serializes and deserializes ResponseData as a two-element structure named success. Index 0 is
 * the data string and index 1 is the responseHeaders map, whose serializer comes lazily from
 * ResponseData.childSerializers. The descriptor, childSerializers, deserialize and serialize all
 * depend on this same index order.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import java.util.Map;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

/**
 * Serializer for the success response data.
 */
public final class SuccessResponseSerializer implements GeneratedSerializer {

    public static final SuccessResponseSerializer INSTANCE = new SuccessResponseSerializer();

    @NotNull
    private static final SerialDescriptor descriptor;


    @Override
    public KSerializer[] childSerializers() {
        // The order must match the descriptor's element indices: the string first, the headers
        // second.
        return new KSerializer[] { StringSerializer.INSTANCE, (KSerializer) ResponseData.childSerializers[1].getValue() };
    }

    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazies = ResponseData.childSerializers;
        int elementIndex;
        String data = null;
        Map responseHeaders = null;
        int seenMask = 0;
        // Reads elements in whatever order the decoder reports until it returns -1,
        // CompositeDecoder.DECODE_DONE.
        for (boolean reading = true; reading; ) {
            elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (elementIndex != -1) {
                if (elementIndex != 0) {
                    if (elementIndex != 1) {
                        ErrorReporter.throwUnknownIndex(elementIndex);
                        return null;
                    } else {
                        // The previous responseHeaders value is passed along, so the decoder
                        // receives it as the old value for this element.
                        responseHeaders = (Map) compositeDecoder.decodeSerializableElement(serialDescriptor, 1, (KSerializer) lazies[1].getValue(), responseHeaders);
                        // Bit 0 marks data and bit 1 marks headers. Input with only data gives a
                        // mask of 1, and input with both gives 3; the mask goes to ResponseData's
                        // constructor together with the values.
                        seenMask |= 2;
                    }
                } else {
                    data = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                }
            } else {
                reading = false;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new ResponseData(seenMask, data, responseHeaders);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return EmptySerializers.EMPTY;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object o) {
        ResponseData responseData = (ResponseData) o;
        // getClass() throws NullPointerException for a null value before any output is started.
        responseData.getClass();
        ResponseData self = (ResponseData) responseData;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        Lazy[] lazies = ResponseData.childSerializers;
        // Both elements are always written, in index order.
        output.encodeStringElement(serialDescriptor, 0, self.data);
        output.encodeSerializableElement(serialDescriptor, 1, (KSerializer) lazies[1].getValue(), self.responseHeaders);
        output.endStructure(serialDescriptor);
    }

    static {
        // This block runs after INSTANCE is assigned, because static initializers execute in text
        // order, so the descriptor receives the real instance; 2 is the element count.
        GeneratedSerialDescriptor gSD = new GeneratedSerialDescriptor("success", INSTANCE, 2);
        // false marks each element as required, and the order of the addElement calls fixes
        // indices 0 and 1.
        gSD.addElement("data", false);
        gSD.addElement("responseHeaders", false);
        descriptor = gSD;
    }
}
