/*
 * Registers nine ConfigOption converter entries with EncoderRegistry2 when the class is first
 * initialized. They are numbered 1 through 9, and every one uses ConversionMode.DEFAULT. The class
 * also exposes one shared instance through INSTANCE.
 */
package unnamed;

public final class ConfigRegistrar implements ExtensionMarker {
    public static final ConfigRegistrar INSTANCE = new ConfigRegistrar();

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            RegistryEntry registryEntry = (RegistryEntry) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Each call wraps a ConverterEntry in an entry for ConfigOption and registers it, and the
        // nine calls differ only in their number. Static initializers run in source order, so
        // these registrations happen after INSTANCE has been created.
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(4, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(5, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(6, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(7, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(8, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(9, ConversionMode.DEFAULT)));
    }
}
