package unnamed;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.KSerializer;

/**
 * Writes a log level as one int code and reads it back.
 */
public final class PlatformLogLevelSerializer implements KSerializer {
    public static final PlatformLogLevelSerializer INSTANCE = new PlatformLogLevelSerializer();
    public static final PrimitiveSerialDescriptor descriptor = PrimitiveDescriptors.primitive("PlatformLogLevel", AbstractKind.INT);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(PrimitiveReader decoder) {
        PlatformLogLevel.Companion codesConstants = PlatformLogLevel.Companion;
        int decoded = decoder.readInt();
        codesConstants.getClass();
        // The int read is mapped back through fromCode, so a round trip depends on that mapping.
        return new PlatformLogLevel(LogLevelCodes.fromCode(decoded));
    }

    @Override
    public final void serialize(Encoder encoder, Object platformLogLevel) {
        encoder.encodeInt(((PlatformLogLevel) platformLogLevel).value);
    }
}
