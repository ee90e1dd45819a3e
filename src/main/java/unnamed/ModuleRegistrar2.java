/*
 * Registers two default-encoding encoder configurations for Encodable when the class is first
 * loaded, and exposes one shared instance.
 */
package unnamed;

public final class ModuleRegistrar2 implements ExtensionMarker {
    public static final ModuleRegistrar2 INSTANCE = new ModuleRegistrar2();

    static {
        // Both entries are built from the same class and encoding type and differ only in the
        // first config argument, 1 versus 2.
        EncoderRegistry2.register(EncoderRegistry2.entry(Encodable.class, new EncoderConfig(1, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.entry(Encodable.class, new EncoderConfig(2, EncodingType.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
