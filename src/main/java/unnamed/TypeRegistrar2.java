/*
 * The static block builds four Encodable descriptors, numbered 1 to 4, all of DEFAULT type. It
 * runs once, when the class is first initialised.
 */
package unnamed;

public final class TypeRegistrar2 implements ExtensionMarker {
    public static final TypeRegistrar2 INSTANCE = new TypeRegistrar2();

    static {
        EncoderRegistry2.build(EncoderRegistry2.createDescriptor(Encodable.class, new EncodingDescriptor(1, EncodingType.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.createDescriptor(Encodable.class, new EncodingDescriptor(2, EncodingType.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.createDescriptor(Encodable.class, new EncodingDescriptor(3, EncodingType.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.createDescriptor(Encodable.class, new EncodingDescriptor(4, EncodingType.DEFAULT)));
    }

    @Override
    public final void consume(Object obj, Object obj2) {
        // A null first argument casts the second to RegistryEntry and then throws
        // NullPointerException. Any other first argument throws ClassCastException.
        if (obj == null) {
            RegistryEntry registryEntry = (RegistryEntry) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
