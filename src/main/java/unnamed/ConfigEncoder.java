/*
 * Singleton encoder whose static initializer registers three EncodingDescriptor entries for
 * Encodable with EncoderRegistry2, numbered 1 to 3 and all of the DEFAULT type.
 */
package unnamed;

public final class ConfigEncoder implements ExtensionMarker {
    public static final ConfigEncoder INSTANCE;

    @Override
    public final void encode(final Object o, final Object o2) {
        if (o == null) {
            final RegistryEntry registryEntry = (RegistryEntry)o2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new ConfigEncoder();
        // Each call wraps one descriptor for Encodable through withDescriptor and registers it;
        // the three calls differ only in the number.
        EncoderRegistry2.register(EncoderRegistry2.withDescriptor(Encodable.class, new EncodingDescriptor(1, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.withDescriptor(Encodable.class, new EncodingDescriptor(2, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.withDescriptor(Encodable.class, new EncodingDescriptor(3, EncodingType.DEFAULT)));
    }
}
