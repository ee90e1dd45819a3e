/*
 * Singleton whose static initializer, run once when the class loads, registers four ConverterEntry
 * records for ConfigOption in EncoderRegistry2, numbered 1 to 4 and all using
 * ConversionMode.DEFAULT.
 */
package unnamed;

public final class FieldRegistrar implements ExtensionMarker {
    public static final FieldRegistrar INSTANCE = new FieldRegistrar();

    static {
        Class<ConfigOption> option = ConfigOption.class;
        ConversionMode defaultMode = ConversionMode.DEFAULT;
        // Each entry is wrapped by createEntry before register, so registration follows the
        // numbers 1 to 4 in order.
        EncoderRegistry2.register(EncoderRegistry2.createEntry(option, new ConverterEntry(1, defaultMode)));
        ConverterEntry entry2 = new ConverterEntry(2, defaultMode);
        EncoderRegistry2.register(EncoderRegistry2.createEntry(option, entry2));
        ConverterEntry entry4 = new ConverterEntry(3, defaultMode);
        EncoderRegistry2.register(EncoderRegistry2.createEntry(option, entry4));
        ConverterEntry entry6 = new ConverterEntry(4, defaultMode);
        EncoderRegistry2.register(EncoderRegistry2.createEntry(option, entry6));
    }

    @Override
    public final void accept(Object lockState, Object result) {
        if (lockState == null) {
            RegistryValue value = (RegistryValue) result;
            throw null;
        }
        throw new ClassCastException();
    }
}
