/*
 * Converts a BatchPayload to and from a structure of five elements in a fixed order: an int count,
 * a list, a metadata object and two nullable objects. The static block builds the single instance
 * and the descriptor that deserialize, serialize and getDescriptor all share. childSerializers
 * lists one serializer per element index, in the same order. Decoding reads elements in whatever
 * order the decoder reports them, then passes a bit mask of the ones it saw to the BatchPayload
 * constructor.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class BatchPayloadSerializer implements GeneratedSerializer {
    public static final BatchPayloadSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The instance has to exist before the descriptor, because the descriptor is built with a
        // reference to it.
        BatchPayloadSerializer batchPayloadSerializer = new BatchPayloadSerializer();
        INSTANCE = batchPayloadSerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.data.BatchPayload", batchPayloadSerializer, 5);
        // Elements are added in index order 0 to 4, and both the index switch in deserialize and
        // the childSerializers array follow that order.
        serialDescriptor.addElement("viewsCount", false);
        serialDescriptor.addElement("viewsInfo", false);
        serialDescriptor.addElement("meta", false);
        serialDescriptor.addElement("identifiers", true);
        serialDescriptor.addElement("device", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // No type-parameter serializers are needed, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Indexes 3 and 4 are wrapped as nullable, which matches the null-tolerant decoding and
        // encoding of identifiers and device below.
        return new KSerializer[]{
                IntSerializer.INSTANCE,
                (KSerializer) BatchPayload.$childSerializers[1].getValue(),
                BatchMetaDataSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(BatchIdentifiersSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(BatchDeviceSerializer.INSTANCE)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder structure = decoder.beginStructure(serialDescriptor);
        Object decoded;
        boolean reading = true;
        // Bit n is set when element n is read, so input holding only viewsCount and meta gives 1 |
        // 4 = 5.
        int seenFields = 0;
        int viewsCount = 0;
        Object viewsInfo = null;
        Object meta = null;
        Object identifiers = null;
        Object device = null;
        while (reading) {
            int index = structure.decodeElementIndex(serialDescriptor);
            switch (index) {
                // -1 is the decoder's signal that no elements remain.
                case -1:
                    reading = false;
                    break;
                case 0:
                    viewsCount = structure.decodeIntElement(serialDescriptor, 0);
                    seenFields |= 1;
                    break;
                case 1:
                    // The value read so far is passed in as the previous value, so a repeated
                    // element is decoded with the earlier one available to its serializer.
                    decoded = structure.decodeSerializableElement(serialDescriptor, 1, (KSerializer) BatchPayload.$childSerializers[1].getValue(), viewsInfo);
                    viewsInfo = decoded;
                    seenFields |= 2;
                    break;
                case 2:
                    decoded = structure.decodeSerializableElement(serialDescriptor, 2, BatchMetaDataSerializer.INSTANCE, meta);
                    meta = decoded;
                    seenFields |= 4;
                    break;
                case 3:
                    decoded = structure.decodeNullableSerializableElement(serialDescriptor, 3, BatchIdentifiersSerializer.INSTANCE, identifiers);
                    identifiers = decoded;
                    seenFields |= 8;
                    break;
                case 4:
                    decoded = structure.decodeNullableSerializableElement(serialDescriptor, 4, BatchDeviceSerializer.INSTANCE, device);
                    device = decoded;
                    seenFields |= 16;
                    break;
                default:
                    ErrorLogger.unknownField(index);
                    return null;
            }
        }
        structure.endStructure(serialDescriptor);
        return new BatchPayload(seenFields, viewsCount, (List) viewsInfo, (BatchMetaData) meta, (BatchIdentifiers) identifiers, (BatchDevice) device);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object p1) {
        BatchPayload value = (BatchPayload) p1;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder structure = encoder.beginStructure(serialDescriptor);
        structure.v(0, value.viewsCount, serialDescriptor);
        structure.encodeSerializableElement(serialDescriptor, 1, (KSerializer) BatchPayload.$childSerializers[1].getValue(), value.viewsInfo);
        structure.encodeSerializableElement(serialDescriptor, 2, BatchMetaDataSerializer.INSTANCE, value.meta);
        // identifiers is written when it is non-null or when the flag returned for the descriptor
        // is set; a null value with the flag unset is left out of the output.
        boolean writeIdentifiers = structure.e(serialDescriptor);
        BatchIdentifiers batchIdentifiers = value.identifiers;
        if (writeIdentifiers || batchIdentifiers != null) {
            structure.encodeNullableSerializableElement(serialDescriptor, 3, BatchIdentifiersSerializer.INSTANCE, batchIdentifiers);
        }
        boolean writeDevice = structure.e(serialDescriptor);
        BatchDevice device = value.device;
        // device follows the same rule and is left out only when it is null and the flag is unset.
        if (writeDevice || device != null) {
            structure.encodeNullableSerializableElement(serialDescriptor, 4, BatchDeviceSerializer.INSTANCE, device);
        }
        structure.endStructure(serialDescriptor);
    }
}
