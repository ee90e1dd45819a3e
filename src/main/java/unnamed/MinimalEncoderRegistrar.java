/*
 * Registers four encoding bindings for Encodable, with descriptors 1 to 4 of type DEFAULT, when
 * the class is initialized, for example on first access to INSTANCE.
 */
package unnamed;

public final class MinimalEncoderRegistrar implements ExtensionMarker {
    public static final MinimalEncoderRegistrar INSTANCE = new MinimalEncoderRegistrar();

    static {
        // EncoderRegistrar2 registers these same four ids, so initializing both classes registers
        // them twice.
        EncoderRegistry2.register(EncoderRegistry2.bind(Encodable.class, new EncodingDescriptor(1, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(Encodable.class, new EncodingDescriptor(2, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(Encodable.class, new EncodingDescriptor(3, EncodingType.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bind(Encodable.class, new EncodingDescriptor(4, EncodingType.DEFAULT)));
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
