/*
 * Converts ModuleInfo to and from kotlinx.serialization formats as a three-element structure: name
 * and version strings at indices 0 and 1, and the isNestedModule boolean at index 2. The static
 * block builds the single descriptor that serialize, deserialize and childSerializers all address
 * by position, so their element order must stay in step. Deserialize records which fields arrived
 * in a bitmask that it passes to the ModuleInfo constructor along with the values.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ModuleInfoSerializer implements GeneratedSerializer {
    public static final ModuleInfoSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new ModuleInfoSerializer();
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("com.moengage.core.internal.model.ModuleInfo", INSTANCE, 3);
        generatedSerialDescriptor.addElement("name", false);
        generatedSerialDescriptor.addElement("version", false);
        // Each element is added as not optional, and the order of these calls fixes its index.
        generatedSerialDescriptor.addElement("isNestedModule", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        // Array slots follow the descriptor's element indices: two string serializers, then the
        // boolean one.
        KSerializer<?>[] kSerializerArr = new KSerializer[3];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        kSerializerArr[0] = stringSerializer;
        kSerializerArr[1] = stringSerializer;
        kSerializerArr[2] = BooleanSerializer.INSTANCE;
        return kSerializerArr;
    }

    @Override
    public final Object deserialize(PrimitiveReader decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.readMessage(serialDescriptor);
        int reading = 1;
        // Bit 1 marks name, 2 marks version and 4 marks isNestedModule; input holding only name
        // and isNestedModule ends with mask 5, and input with all three gives 7.
        int seenMask = 0;
        boolean isNestedModule = false;
        String name = null;
        String version = null;
        while (reading != 0) {
            int index = input.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's signal that no elements remain, which ends the loop.
            if (index == -1) {
                reading = 0;
            } else if (index == 0) {
                name = input.decodeStringElement(serialDescriptor, 0);
                seenMask |= 1;
            } else if (index == 1) {
                version = input.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            } else {
                if (index != 2) {
                    // An index outside 0 to 2 is reported and null is returned instead of a
                    // ModuleInfo.
                    ErrorReporter.unknownIndex(index);
                    return null;
                }
                isNestedModule = input.decodeBooleanElement(serialDescriptor, 2);
                seenMask |= 4;
            }
        }
        // The structure is closed only after the loop, once the decoder has consumed every
        // element.
        input.endStructure(serialDescriptor);
        return new ModuleInfo(seenMask, name, version, isNestedModule);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
        return EmptySerializers.EMPTY_ARRAY;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ModuleInfo value = (ModuleInfo) obj;
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // All three fields are written on every call, in index order, whatever their values.
        output.encodeStringElement(serialDesc, 0, value.name);
        output.encodeStringElement(serialDesc, 1, value.version);
        output.encodeBooleanElement(serialDesc, 2, value.isNestedModule);
        output.endStructure(serialDesc);
    }
}
