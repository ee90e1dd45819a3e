/*
 * Singleton ExtensionMarker whose class initializer registers two ConverterEntry mappings for
 * ConfigOption, with ids 1 and 2 and default mode. verify never returns normally: it throws a
 * NullPointerException for a null keyA and a ClassCastException otherwise.
 */
package unnamed;

public final class ProtoVerifier implements ExtensionMarker {
    public static final ProtoVerifier INSTANCE = new ProtoVerifier();

    static {
        EncoderMappingKey key = EncoderRegistry2.entry(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT));

        EncoderRegistry2.register(key);

        EncoderMappingKey key2 = EncoderRegistry2.entry(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT));

        EncoderRegistry2.register(key2);
    }

    @Override
    public final void verify(Object keyA, Object keyB) {
        if (keyA == null) {
            RegistryEntry entry = (RegistryEntry) keyB;

            throw null;
        }
        throw new ClassCastException();
    }
}
