/*
 * Registers three BannerType entries with EncoderRegistry2 when the class is first initialized,
 * and exposes the single instance through INSTANCE. Each entry pairs BannerType.class with an
 * EncodingDescriptor numbered 1 to 3 in DEFAULT encoding. The entries are built through
 * createEncodableEntry.
 */
package unnamed;

public final class TypeAdapterRegistry3 implements ExtensionMarker {
    public static final TypeAdapterRegistry3 INSTANCE;

    static {
        INSTANCE = new TypeAdapterRegistry3();
        Class<BannerType> cls = BannerType.class;
        EncodingType encodingType = EncodingType.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.createEncodableEntry(cls, new EncodingDescriptor(1, encodingType)));
        Class<BannerType> cls2 = BannerType.class;
        EncodingType encodingType2 = EncodingType.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.createEncodableEntry(cls2, new EncodingDescriptor(2, encodingType2)));
        Class<BannerType> cls3 = BannerType.class;
        EncodingType encodingType3 = EncodingType.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.createEncodableEntry(cls3, new EncodingDescriptor(3, encodingType3)));
    }

    @Override
    public final void encode(Object value, Object target) {
        // Both branches end in an exception. A null value casts target to RegistryEntry and then
        // throws null, giving NullPointerException; a non-null value gives ClassCastException.
        if (value == null) {
            RegistryEntry registryEntry = (RegistryEntry) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
