/*
 * Singleton whose class initialization registers three ConverterEntry records for ConfigOption,
 * numbered 1 to 3 with ConversionMode.DEFAULT, in EncoderRegistry2.
 */
package unnamed;

public final class ModuleRegistrar3 implements ExtensionMarker {
    public static final ModuleRegistrar3 INSTANCE = new ModuleRegistrar3();

    static {
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.createEntry(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
    }

    @Override
    public final void checkValue(Object key, Object value) {
        if (key == null) {
            RegistryEntry registryEntry = (RegistryEntry) value;
            throw null;
        }
        throw new ClassCastException();
    }
}
