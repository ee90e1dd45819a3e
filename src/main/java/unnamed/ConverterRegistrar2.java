/*
 * Singleton extension marker whose class initialization builds two descriptors tagging
 * ConfigOption with converter entries 1 and 2, both in DEFAULT mode.
 */
package unnamed;

public final class ConverterRegistrar2 implements ExtensionMarker {
    public static final ConverterRegistrar2 INSTANCE = new ConverterRegistrar2();

    @Override
    public final void encode(Object object, Object registry) {
        if (object == null) {
            RegistryEntry converterRegistry = (RegistryEntry) registry;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        // Runs once during class initialization, right after INSTANCE is created, because static
        // initializers run in source order.
        EncoderRegistry2.buildDescriptor(EncoderRegistry2.withProperty(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.buildDescriptor(EncoderRegistry2.withProperty(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
    }
}
