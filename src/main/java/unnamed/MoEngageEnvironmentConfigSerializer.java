/*
 * A kotlinx.serialization serializer for MoEngageEnvironmentConfig, a structure with one required
 * element, environment, whose serializer is read lazily from the config class. The single INSTANCE
 * and the shared descriptor are built together in the static initializer. Encoding writes that one
 * element. Decoding reads elements by index until the decoder signals the end, and records the
 * elements it saw in a bitmask passed to the config constructor.
 */
package unnamed;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;

public final class MoEngageEnvironmentConfigSerializer implements GeneratedSerializer {
    @NotNull
    private static final SerialDescriptor descriptor;
    public static final MoEngageEnvironmentConfigSerializer INSTANCE;

    public MoEngageEnvironmentConfigSerializer() {
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) MoEngageEnvironmentConfig.childSerializers[0].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        boolean shouldLoop = true;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] allSerializers = MoEngageEnvironmentConfig.childSerializers;
        EnvironmentEnum environment = null;
        int bitmask = 0;
        while (shouldLoop) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure marker and ends the loop.
            if (index == -1) {
                shouldLoop = false;
                continue;
            } else if (index == 0) {
                // The current value is passed as the previous one, so a repeated index decodes
                // over it. Bit 0 marks element 0 as present: input with environment gives bitmask
                // 1, and an empty object leaves 0.
                environment = (EnvironmentEnum) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (KSerializer) allSerializers[0].getValue(), environment);
                bitmask = 1;
            } else {
                // Any other index is reported, and the method returns null without calling
                // endStructure.
                ErrorLogger.unknownIndex(index);
                return null;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new MoEngageEnvironmentConfig(bitmask, environment);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        MoEngageEnvironmentConfig env = (MoEngageEnvironmentConfig) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, (KSerializer) MoEngageEnvironmentConfig.childSerializers[0].getValue(), env.environment);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The config has no type parameters, so this returns the shared empty array.
        return EmptySerializers.EMPTY;
    }

    static {
        MoEngageEnvironmentConfigSerializer env = new MoEngageEnvironmentConfigSerializer();
        INSTANCE = env;
        // The last argument, 1, is the element count and matches the single addElement below. The
        // false there marks environment as not optional.
        GeneratedSerialDescriptor geneDes = new GeneratedSerialDescriptor("com.moengage.core.config.MoEngageEnvironmentConfig", env, 1);
        geneDes.addElement("environment", false);
        descriptor = geneDes;
    }
}
