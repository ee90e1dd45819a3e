/*
 * A singleton whose class initialisation builds six field descriptors as a side effect. Its
 * assertValid throws on every input: a NullPointerException when the first argument is null,
 * otherwise a ClassCastException.
 */
package unnamed;

public final class ProtoFieldRegistry implements ExtensionMarker {
    /**
     * Class initialisation creates INSTANCE and then runs the descriptor builds; other threads see
     * the class only after both finish.
     */
    public static final ProtoFieldRegistry INSTANCE = new ProtoFieldRegistry();

    // Field descriptors for tags 1 through 6; the built results are not kept.
    static {
        EncoderRegistry2.build(EncoderRegistry2.withProperty(FieldTag.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.withProperty(FieldTag.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.withProperty(FieldTag.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.withProperty(FieldTag.class, new ConverterEntry(4, ConversionMode.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.withProperty(FieldTag.class, new ConverterEntry(5, ConversionMode.DEFAULT)));
        EncoderRegistry2.build(EncoderRegistry2.withProperty(FieldTag.class, new ConverterEntry(6, ConversionMode.DEFAULT)));
    }

    @Override
    public final void assertValid(Object obj, Object obj2) {
        if (obj == null) {
            RegistryEntry registryEntry = (RegistryEntry) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
