/*
 * Singleton ExtensionMarker whose class loading registers two descriptors for Encodable.
 */
package unnamed;

public final class EncodableFieldRegistration implements ExtensionMarker {
    public static final EncodableFieldRegistration INSTANCE = new EncodableFieldRegistration();

    static {
        // Registers Encodable with an EncodingDescriptor numbered 1 and then one numbered 2, both
        // DEFAULT, once when the class initializes.
        EncoderRegistry2.build(EncoderRegistry2.register(Encodable.class, new EncodingDescriptor(1, EncodingType.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.register(Encodable.class, new EncodingDescriptor(2, EncodingType.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        if (value == null) {
            EncoderContext context = (EncoderContext) encoderContext;
            throw null;
        }
        throw new ClassCastException();
    }
}
