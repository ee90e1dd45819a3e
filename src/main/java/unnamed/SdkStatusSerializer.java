/*
 * kotlinx.serialization serializer for a status object with one boolean element, isSdkEnabled,
 * which maps to FeatureStatus. serialize writes that boolean as element 0. deserialize reads
 * elements until the decoder reports it is done, then builds FeatureStatus from the flag and a
 * mask of the fields it saw. The descriptor is built once at class load and used in both
 * directions.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SdkStatusSerializer implements GeneratedSerializer {
    public static final SdkStatusSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;
    @Override // unnamed.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // A single boolean serializer, matching the one element in the descriptor.
        return new KSerializer[]{BooleanSerializer.INSTANCE};
    }
    @Override // unnamed.GeneratedSerializer
    public final Object deserialize(PrimitiveReader primitiveReader) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = primitiveReader.beginStructure(serialDescriptor);
        boolean readMore = true;
        boolean enabled = false;
        // Bit 0 records that element 0 was read, which keeps a missing field distinct from an
        // explicit false. An input with the field set to true gives mask 1 and true, and an input
        // without it gives mask 0 and false.
        int seenMask = 0;
        while (readMore) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's done signal, CompositeDecoder.DECODE_DONE, and it ends the loop.
            if (index != -1) {
                if (index == 0) {
                    enabled = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
                    seenMask = 1;
                } else {
                    // Any index other than 0 is reported and makes the method return null without
                    // calling endStructure.
                    ErrorReporter.reportUnknownIndex(index);
                    return null;
                }
            } else {
                readMore = false;
            }
        }
        // Closes the structure opened by beginStructure once every element has been read.
        compositeDecoder.endStructure(serialDescriptor);
        return new FeatureStatus(seenMask, enabled);
    }

    static {
        SdkStatusSerializer serializer = new SdkStatusSerializer();
        INSTANCE = serializer;
        // The count of 1 matches the single addElement call that follows.
        final GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("com.moengage.core.internal.model.SdkStatus", serializer, 1);
        generatedSerialDescriptor.addElement("isSdkEnabled", false);
        descriptor = generatedSerialDescriptor;
    }
    @Override // unnamed.GeneratedSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
    @Override // unnamed.GeneratedSerializer
    public final void serialize(Encoder encoder, Object o) {
        FeatureStatus featureStatus = (FeatureStatus) o;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 0, featureStatus.enabled);
        compositeEncoder.endStructure(serialDescriptor);
    }
    @Override
    public final KSerializer[] typeParametersSerializers() {
        return EmptySerializers.EMPTY;
    }
}
