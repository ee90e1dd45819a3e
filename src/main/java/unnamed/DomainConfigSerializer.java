/*
 * Converts a DomainConfig to and from a structure with one element, customBaseDomain, which is a
 * string. The shared descriptor is built once at class load, and serialize and deserialize both
 * open and close a structure against it.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class DomainConfigSerializer implements GeneratedSerializer {

    @NotNull
    private static final SerialDescriptor descriptor;
    public static final DomainConfigSerializer INSTANCE = new DomainConfigSerializer();

    static {
        // INSTANCE is assigned on an earlier line, so the descriptor receives a non-null
        // serializer; the element count 1 matches the single addElement call.
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.moengage.core.config.DomainConfig", INSTANCE, 1);
        generatedSerialDescriptor.addElement("customBaseDomain", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    @NotNull
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(@NotNull Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        String str = null;
        boolean z = true;
        int i = 0;
        while (z) {
            // Loops until decodeElementIndex reports -1; index 0 may arrive more than once, and
            // the last string read wins.
            int h = composite.decodeElementIndex(serialDescriptor);
            if (h == -1) {
                z = false;
            } else {
                if (h != 0) {
                    // Any index other than 0 or -1 goes to unknownIndex, and the method returns
                    // null without calling endStructure.
                    SerializationErrors.unknownIndex(h);
                    return null;
                }
                str = composite.decodeStringElement(serialDescriptor, 0);
                i = 1;
            }
        }
        composite.endStructure(serialDescriptor);
        // i works as a seen-mask: it is 1 if the element was read and 0 otherwise, and in the 0
        // case str is still null.
        return new DomainConfig(i, str);
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(@NotNull Encoder encoder, @NotNull Object value) {
        DomainConfig value2 = (DomainConfig) value;
        value2.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        composite.encodeStringElement(serialDescriptor, 0, value2.customBaseDomain);
        composite.endStructure(serialDescriptor);
    }

    @Override
    @NotNull
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
