/*
 * Registers four ConfigOption converter bindings, tags 1 to 4 in DEFAULT mode, once when the class
 * is initialized, and exposes one shared INSTANCE.
 */
package unnamed;

public final class ConfigOptionSerializerRegistrar implements ExtensionMarker {
    public static final ConfigOptionSerializerRegistrar INSTANCE = new ConfigOptionSerializerRegistrar();

    // Registers bindings for tags 1 to 4.
    static {
        EncoderRegistry2.register(EncoderRegistry2.bindExtended(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bindExtended(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bindExtended(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.bindExtended(ConfigOption.class, new ConverterEntry(4, ConversionMode.DEFAULT)));
    }

    /**
     * Every path throws: for a null value entry is cast first, so a non-RegistryEntry entry gives
     * ClassCastException, else throw null raises NullPointerException; any non-null value gives
     * ClassCastException.
     */
    @Override
    public final void validate(Object value, Object entry) {
        if (value == null) {
            RegistryEntry registryEntry2 = (RegistryEntry) entry;
            throw null;
        }
        throw new ClassCastException();
    }
}
