/*
 * kotlinx.serialization serializer that stores a PlatformLogLevel as a single int primitive.
 * Encoding writes getLevel(); decoding maps the int back through LogLevelCodes.fromCode and wraps
 * the result in a new PlatformLogLevel, so a round trip depends on fromCode accepting each code
 * that getLevel can return.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class PlatformLogLevelSerializer implements KSerializer {
    public static final PlatformLogLevelSerializer INSTANCE = new PlatformLogLevelSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("PlatformLogLevel", PrimitiveKind.INT.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PlatformLogLevel.Companion codesConstants = PlatformLogLevel.Companion;
        int decoded = decoder.decodeInt();
        codesConstants.getClass();
        return new PlatformLogLevel(LogLevelCodes.fromCode(decoded));
    }

    @Override
    public final void serialize(Encoder encoder, Object platformLogLevel) {
        // Any value that is not a PlatformLogLevel fails the cast.
        encoder.encodeInt(((PlatformLogLevel) platformLogLevel).getLevel());
    }
}
