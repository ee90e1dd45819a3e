/*
 * Singleton marker whose static initializer builds three encoder entries for ProtoField, tagged 1,
 * 2 and 3 with the default encoding. Its encode method throws on every call.
 */
package unnamed;

public final class ConverterRegistrar implements ExtensionMarker
{
    public static final ConverterRegistrar INSTANCE = new ConverterRegistrar();

    static {
        Class<ProtoField> firstType = ProtoField.class;
        EncodingType firstEncoding = EncodingType.DEFAULT;
        // Each call annotates the ProtoField class with a descriptor holding a tag and an
        // encoding, then builds it, and the result is discarded.
        EncoderRegistry2.build(EncoderRegistry2.annotate(firstType, new EncodingDescriptor(1, firstEncoding)));
        Class<ProtoField> secondType = ProtoField.class;
        EncodingType secondEncoding = EncodingType.DEFAULT;
        EncoderRegistry2.build(EncoderRegistry2.annotate(secondType, new EncodingDescriptor(2, secondEncoding)));
        Class<ProtoField> thirdType = ProtoField.class;
        EncodingType thirdEncoding = EncodingType.DEFAULT;
        EncoderRegistry2.build(EncoderRegistry2.annotate(thirdType, new EncodingDescriptor(3, thirdEncoding)));
    }

    @Override
    public final void encode(Object value, Object context)
    {
        // A null value raises NullPointerException through throw null, and any other value raises
        // ClassCastException.
        if (value == null) {
            RegistryEntry entry = (RegistryEntry) context;
            throw null;
        }
        throw new ClassCastException();
    }

}
