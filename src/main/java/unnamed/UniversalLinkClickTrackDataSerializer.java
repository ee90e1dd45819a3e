/*
 * kotlinx.serialization serializer for UniversalLinkClickTrackData with two required elements, a
 * string moeq at index 0 and a long timestamp at index 1, sharing one descriptor. serialize writes
 * both elements in order. deserialize reads elements in whatever order the decoder yields them and
 * passes a bit mask of the ones it saw to the data class constructor.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class UniversalLinkClickTrackDataSerializer implements GeneratedSerializer {
    public static final UniversalLinkClickTrackDataSerializer INSTANCE = new UniversalLinkClickTrackDataSerializer();
    @NotNull private static final SerialDescriptor descriptor;

    static {
        // The element count of 2 matches the two addElement calls and the two child serializers.
        PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor("com.moengage.campaigns.core.internal.model.ulink.UniversalLinkClickTrackData", INSTANCE, 2);
        d.addElement("moeq", false);
        d.addElement("timestamp", false);
        descriptor = d;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        // Bit 1 marks moeq and bit 2 marks timestamp, so both present gives 3. A missing element
        // leaves its bit clear and its value null or 0.
        int mainTag = 0;
        String moeqValue = null;
        long timestampValue = 0;
        boolean loop = true;
        while (loop) {
            int elementIndex = dec.decodeElementIndex(desc);
            switch (elementIndex) {
                case -1: loop = false;
                    break;
                case 0: moeqValue = dec.decodeStringElement(desc, 0);
                    mainTag |= 1;
                    break;
                case 1: timestampValue = dec.decodeLongElement(desc, 1);
                    mainTag |= 2;
                    break;
                // An index other than -1, 0 or 1 is passed to ErrorReporter.unknownIndex, and
                // decoding returns null.
                default: ErrorReporter.unknownIndex(elementIndex);
                    return null;
            }
        }
        dec.endStructure(desc);
        return new UniversalLinkClickTrackData(moeqValue, mainTag, timestampValue);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        UniversalLinkClickTrackData trackData = (UniversalLinkClickTrackData) value;
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);
        enc.encodeStringElement(desc, 0, trackData.moeq);
        enc.encodeLongElement(desc, 1, trackData.timestamp);
        enc.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return EmptySerializers.EMPTY_ARRAY;
    }
}
