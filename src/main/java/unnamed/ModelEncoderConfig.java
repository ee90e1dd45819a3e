/*
 * Singleton whose class initializer builds three Encodable property registrations, tagged 1, 2 and
 * 3, with the default encoding type. For a null value, encode casts context to RegistryEntry
 * before throwing NullPointerException, so a context of another type raises ClassCastException
 * first. Any other value gets ClassCastException.
 */
package unnamed;

public final class ModelEncoderConfig implements ExtensionMarker {
    public static final ModelEncoderConfig INSTANCE = new ModelEncoderConfig();

    static {
        EncoderRegistry2.build(EncoderRegistry2.withProperty(Encodable.class, new EncodingDescriptor(1, EncodingType.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.withProperty(Encodable.class, new EncodingDescriptor(2, EncodingType.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.withProperty(Encodable.class, new EncodingDescriptor(3, EncodingType.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // every call ends in an exception
        if (value == null) {
            RegistryEntry registryEntry = (RegistryEntry) context;
            throw new NullPointerException();
        }
        throw new ClassCastException();
    }
}
