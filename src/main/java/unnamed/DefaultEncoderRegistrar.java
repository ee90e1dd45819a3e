/*
 * Registers a ConfigOption property with converter entry 1 in the default mode when the class
 * initializes, and exposes one shared instance. encode throws in every case: NullPointerException
 * for null input and ClassCastException otherwise.
 */
package unnamed;

public final class DefaultEncoderRegistrar implements ExtensionMarker {

    public static final DefaultEncoderRegistrar INSTANCE;

    static {
        INSTANCE = new DefaultEncoderRegistrar();
        Class<ConfigOption> type = ConfigOption.class;
        EncoderRegistry2.descriptor(EncoderRegistry2.property(type, new ConverterEntry(1, ConversionMode.DEFAULT)));
    }

    @Override
    public final void encode(Object input, Object options) {
        if (input == null) {
            EncoderContext context = (EncoderContext) options;
            throw null;
        }

        throw new ClassCastException();
    }
}
