/*
 * Kotlinx serializer for ConfigMeta, a structure with one required field, integrations, whose list
 * serializer is taken lazily from ConfigMeta.serializers. Decoding reads fields until the decoder
 * signals completion, then builds ConfigMeta with a bitmask of the fields that appeared. Encoding
 * always writes the single field.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import java.util.List;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

public final class ConfigMetaSerializer implements GeneratedSerializer {
    public static final ConfigMetaSerializer INSTANCE = new ConfigMetaSerializer();
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor declares exactly one element, and false marks integrations as not
        // optional.
        GeneratedSerialDescriptor serialDescriptor = new GeneratedSerialDescriptor("com.moengage.core.internal.model.network.config.ConfigMeta", INSTANCE, 1);
        serialDescriptor.addElement("integrations", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) ConfigMeta.serializers[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        boolean z;
        int i;
        List list;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = ConfigMeta.serializers;
        z = true;
        list = null;
        i = 0;
        while (z) {
            int elementIndex = composite.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure marker.
            if (elementIndex == -1) {
                z = false;
            } else if (elementIndex == 0) {
                // The previously decoded list is passed as the old value, so a repeated key is
                // handled by the decoder's own rules. Setting i to 1 records bit 0, meaning
                // integrations was seen; a missing field leaves i at 0 and list at null.
                list = (List) composite.decodeSerializableElement(serialDescriptor, 0, (KSerializer) lazyArr[0].getValue(), list);
                i = 1;
            } else {
                // Any index other than 0 is not in the descriptor and aborts decoding.
                SerializerErrors.throwUnknownField(elementIndex);
                return null;
            }
        }
        composite.endStructure(serialDescriptor);
        return new ConfigMeta(i, list);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ConfigMeta data = (ConfigMeta) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        output.encodeSerializableElement(serialDescriptor, 0, (KSerializer) ConfigMeta.serializers[0].getValue(), data.integrations);
        output.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // ConfigMeta has no type parameters, so this list is empty.
        return EmptySerializers.EMPTY;
    }
}
