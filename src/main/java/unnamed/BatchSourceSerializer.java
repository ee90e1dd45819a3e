/*
 * kotlinx.serialization serializer for BatchSource, an eight-element record of seven nullable
 * strings plus a nullable extras map. The static block builds one shared instance and a descriptor
 * that names the eight elements. deserialize reads elements in whatever order the decoder yields
 * them and records which ones arrived in a bit mask. serialize writes each non-null field by its
 * index. Element indices, descriptor order, child serializer order and constructor argument order
 * all have to stay in step.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import java.util.Map;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

public final class BatchSourceSerializer implements GeneratedSerializer {
    /**
     * Shared stateless instance; it is created before the descriptor because the descriptor's
     * constructor takes it as an argument.
     */
    public static final BatchSourceSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        BatchSourceSerializer batchSourceSerializer = new BatchSourceSerializer();
        INSTANCE = batchSourceSerializer;
        // The last argument is the element count and must match the eight addElement calls below.
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("com.moengage.core.internal.model.data.BatchSource", batchSourceSerializer, 8);
        // The second argument marks each element optional, so input may leave out any of the eight
        // keys.
        generatedSerialDescriptor.addElement("source", true);
        generatedSerialDescriptor.addElement("medium", true);
        generatedSerialDescriptor.addElement("campaign_name", true);
        generatedSerialDescriptor.addElement("campaign_id", true);
        generatedSerialDescriptor.addElement("source_url", true);
        generatedSerialDescriptor.addElement("content", true);
        generatedSerialDescriptor.addElement("term", true);
        generatedSerialDescriptor.addElement("extras", true);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slot i of the returned array serves element i; only slot 7 comes from
        // BatchSource.childSerializers, because the seven strings share StringSerializer.
        Lazy[] lazySerializers;
        lazySerializers = BatchSource.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer sourceSerializer = ParcelWriter.nullable(stringSerializer);
        KSerializer mediumSerializer = ParcelWriter.nullable(stringSerializer);
        KSerializer campaignNameSerializer = ParcelWriter.nullable(stringSerializer);
        KSerializer campaignIdSerializer = ParcelWriter.nullable(stringSerializer);
        KSerializer sourceUrlSerializer = ParcelWriter.nullable(stringSerializer);
        KSerializer contentSerializer = ParcelWriter.nullable(stringSerializer);
        KSerializer termSerializer = ParcelWriter.nullable(stringSerializer);
        // Every slot, including the extras map, is passed through ParcelWriter.nullable because
        // each field may be null.
        return new KSerializer[]{sourceSerializer, mediumSerializer, campaignNameSerializer, campaignIdSerializer, sourceUrlSerializer, contentSerializer, termSerializer, ParcelWriter.nullable((KSerializer) lazySerializers[7].getValue())};
    }

    @Override
    public final Object deserialize(PrimitiveReader decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        // All reads go through the composite decoder opened here, which is closed by endStructure
        // once the loop ends.
        CompositeDecoder compositeDecoder = decoder.readMessage(serialDescriptor);
        Lazy[] lazySerializers = BatchSource.childSerializers;
        boolean decoding = true;
        Map extras = null;
        String source = null;
        String medium = null;
        String campaignName = null;
        String campaignId = null;
        String sourceUrl = null;
        String content = null;
        String term = null;
        // Bit i is set when element i is read; for example, input with only source and extras
        // yields 1 | 128 = 129.
        int mask = 0;
        while (decoding) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (index) {
                // Index -1 is the decoder's signal that no elements remain, and it ends the loop.
                case -1:
                    decoding = false;
                    continue;
                case 0:
                    // The value decoded so far is passed in as the previous value; a repeated key
                    // is read again rather than rejected.
                    source = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, source);
                    mask |= 1;
                    continue;
                case 1:
                    medium = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, medium);
                    mask |= 2;
                    continue;
                case 2:
                    campaignName = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, campaignName);
                    mask |= 4;
                    continue;
                case 3:
                    campaignId = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, campaignId);
                    mask |= 8;
                    continue;
                case 4:
                    sourceUrl = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, sourceUrl);
                    mask |= 16;
                    continue;
                case 5:
                    content = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, content);
                    mask |= 32;
                    continue;
                case 6:
                    term = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, term);
                    mask |= 64;
                    continue;
                case 7:
                    // Extras is the only element decoded with the lazily created serializer in
                    // slot 7 of BatchSource.childSerializers.
                    extras = (Map) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, (KSerializer) lazySerializers[7].getValue(), extras);
                    mask |= 128;
                    continue;
                default:
                    // Any other index is handed to ErrorReporter.reportUnknownIndex, and this
                    // method then returns null without calling endStructure.
                    ErrorReporter.reportUnknownIndex(index);
                    return null;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // The mask goes first, so the constructor receives which of the eight elements actually
        // appeared along with their values.
        return new BatchSource(mask, source, medium, campaignName, campaignId, sourceUrl, content, term, extras);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        BatchSource batchSource = (BatchSource) value;
        // Fields are read out before the structure is opened; the encoder then receives them in
        // index order 0 to 7.
        Map extras = batchSource.extras;
        String term = batchSource.term;
        String content = batchSource.content;
        String sourceUrl = batchSource.sourceUrl;
        String campaignId = batchSource.campaignId;
        String campaignName = batchSource.campaignName;
        String medium = batchSource.medium;
        String source = batchSource.source;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = BatchSource.childSerializers;
        // A null field is skipped unless shouldEncodeElementDefault returns true, in which case
        // the null is written explicitly; non-null fields are always written.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || source != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, source);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || medium != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, medium);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || campaignName != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, campaignName);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || campaignId != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, campaignId);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || sourceUrl != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, sourceUrl);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || content != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, content);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || term != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, term);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor) || extras != null) {
            // Uses the same slot-7 serializer as deserialize, so both directions handle extras
            // with one serializer.
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 7, (KSerializer) lazySerializers[7].getValue(), extras);
        }
        // Closes the structure opened above; every element write must come before this call.
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // Returns EmptySerializers.EMPTY, since this serializer takes no type arguments.
        return EmptySerializers.EMPTY;
    }
}
