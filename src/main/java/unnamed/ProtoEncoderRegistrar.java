/*
 * Singleton encoder hook. Its class initializer registers three ConfigOption descriptors in
 * EncoderRegistry2, tagged 1, 2 and 3 with the default conversion mode. encode writes nothing to
 * the sink.
 */
package unnamed;

public final class ProtoEncoderRegistrar implements ExtensionMarker {
    public ProtoEncoderRegistrar() {
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            EncoderSink sink = (EncoderSink) target;
            throw null;
        }

        throw new ClassCastException();
    }
    /**
     * The static block below runs during class initialization, after INSTANCE is assigned, the
     * first time the class is used.
     */
    public static final ProtoEncoderRegistrar INSTANCE = new ProtoEncoderRegistrar();

    static {
        // registers ConfigOption entries 1 to 3
        EncoderRegistry2.register(EncoderRegistry2.describe(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.describe(ConfigOption.class, new ConverterEntry(2, ConversionMode.DEFAULT)));
        EncoderRegistry2.register(EncoderRegistry2.describe(ConfigOption.class, new ConverterEntry(3, ConversionMode.DEFAULT)));
    }
}
