/*
 * Serializes Boolean values by writing and reading a single boolean through the encoder and
 * decoder, described by one shared primitive descriptor.
 */
package unnamed;

public final class BooleanSerializer implements KSerializer {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final PrimitiveSerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        encoder.writeBoolean((Boolean) value);
    }

    @Override
    public final Object deserialize(PrimitiveReader decoder) {
        return decoder.readBoolean();
    }

    static {
        // Built once at class load, named kotlin.Boolean with the BOOLEAN primitive kind.
        descriptor = new PrimitiveSerialDescriptor("kotlin.Boolean", AbstractKind.BOOLEAN);
    }
}
