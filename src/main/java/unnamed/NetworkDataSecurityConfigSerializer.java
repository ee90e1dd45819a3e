/*
 * Converts NetworkDataSecurityConfig to and from kotlinx.serialization formats. It uses a
 * three-element descriptor built once in the static block: a boolean at index 0 and strings at
 * indexes 1 and 2. serialize writes all three in index order inside one structure. deserialize
 * reads elements in whatever order the decoder reports until the decoder signals the end, records
 * which ones arrived in a bit mask, and passes that mask to the constructor. Element names, order
 * and childSerializers must stay aligned, because the indexes tie them together.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class NetworkDataSecurityConfigSerializer implements GeneratedSerializer {

    public static final NetworkDataSecurityConfigSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {

        // Order must match the descriptor indexes: boolean at 0, strings at 1 and 2.
        KSerializer[] serializers = new KSerializer[]{BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        return serializers;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {

        NetworkDataSecurityConfig self = (NetworkDataSecurityConfig) value;
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        output.encodeBooleanElement(serialDesc, 0, self.isEncryptionEnabled);
        output.encodeStringElement(serialDesc, 1, self.encryptionEncodedDebugKey);
        output.encodeStringElement(serialDesc, 2, self.encryptionEncodedReleaseKey);
        // Closes the structure opened above; a beginStructure without its endStructure leaves the
        // output incomplete.
        output.endStructure(serialDesc);
    }

    @Override
    public NetworkDataSecurityConfig deserialize(Decoder decoder) {

        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        boolean readNext = true;
        // Elements that never arrive keep these defaults: false for the flag and null for both
        // strings.
        boolean isEncryptionEnabled = false;
        String debugKey = null;
        String releaseKey = null;
        // Bits 1, 2 and 4 mark elements 0, 1 and 2. For example, input carrying only the flag and
        // the release key gives 1 | 4 = 5.
        int seenMask = 0;
        while(readNext) {
            int elementIndex = input.decodeElementIndex(serialDesc);
            switch(elementIndex) {
                // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
                case -1: {
                    readNext = false;
                    break;
                }
                case 0: {
                    isEncryptionEnabled = input.decodeBooleanElement(serialDesc, 0);
                    seenMask |= 1;
                    break;
                }
                case 1: {
                    debugKey = input.decodeStringElement(serialDesc, 1);
                    seenMask |= 2;
                    break;
                }
                case 2: {
                    releaseKey = input.decodeStringElement(serialDesc, 2);
                    seenMask |= 4;
                    break;
                }
                default: {
                    // Any index outside 0 to 2 is reported through
                    // SerializationErrors.unknownField.
                    SerializationErrors.unknownField(elementIndex);
                    return null;
                }
            }
        }

        input.endStructure(serialDesc);
        // The constructor takes the mask first and the flag last, which differs from the element
        // order.
        return new NetworkDataSecurityConfig(seenMask, debugKey, releaseKey, isEncryptionEnabled);
    }

    static {
        NetworkDataSecurityConfigSerializer instance = new NetworkDataSecurityConfigSerializer();
        INSTANCE = instance;
        // The element count of 3 and the names added below must match childSerializers in both
        // count and order.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.config.NetworkDataSecurityConfig", (GeneratedSerializer)instance, 3);
        // The false argument marks each element as not optional in the descriptor.
        generatedDescriptor.addElement("isEncryptionEnabled", false);
        generatedDescriptor.addElement("encryptionEncodedDebugKey", false);
        generatedDescriptor.addElement("encryptionEncodedReleaseKey", false);
        descriptor = (SerialDescriptor)generatedDescriptor;
    }
}
