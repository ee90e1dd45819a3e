/*
 * Registers nine encoding bindings for Encodable with EncoderRegistry2 when the class is
 * initialized, for example on first access to INSTANCE. Each binding pairs the class with a
 * descriptor numbered 1 to 9, all of type DEFAULT.
 */
package unnamed;

public final class EncoderRegistrar2 implements ExtensionMarker {
    /**
     * Reading this field initializes the class, which runs the static registrations below once per
     * class loader.
     */
    public static final EncoderRegistrar2 INSTANCE = new EncoderRegistrar2();

    static {
        // Ids 1 to 4 are also registered by MinimalEncoderRegistrar, so initializing both classes
        // registers those four twice, and EncoderRegistry2 decides what happens to the duplicates.
        EncoderRegistry2.register(EncoderRegistry2.bind(Encodable.class, new EncodingDescriptor(1, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(Encodable.class, new EncodingDescriptor(2, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(Encodable.class, new EncodingDescriptor(3, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(Encodable.class, new EncodingDescriptor(4, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(Encodable.class, new EncodingDescriptor(5, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(Encodable.class, new EncodingDescriptor(6, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(Encodable.class, new EncodingDescriptor(7, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(Encodable.class, new EncodingDescriptor(8, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(Encodable.class, new EncodingDescriptor(9, EncodingType.DEFAULT)));
    }

    @Override
    public final void configure(Object registry, Object reflectApi) {
        if (registry == null) {
            RegistryEntry registryEntry = (RegistryEntry) reflectApi;
            throw null;
        }
        throw new ClassCastException();
    }
}
