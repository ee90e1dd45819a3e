/*
 * Shared DataEncoder whose static block registers eight wrapped ConfigOption entries with
 * EncoderRegistry2. encode writes nothing. A null obj throws NullPointerException and any other
 * obj throws ClassCastException.
 */
package unnamed;

public final class MetricsEncoder implements DataEncoder {
    public static final MetricsEncoder INSTANCE = new MetricsEncoder();

    static {
        // The eight registrations differ only in the number given to ConverterEntry, 1 through 8,
        // and all use ConversionMode.DEFAULT.
        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(1,ConversionMode.DEFAULT)));

        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(2,ConversionMode.DEFAULT)));

        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(3,ConversionMode.DEFAULT)));

        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(4,ConversionMode.DEFAULT)));

        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(5,ConversionMode.DEFAULT)));

        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(6,ConversionMode.DEFAULT)));

        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(7,ConversionMode.DEFAULT)));

        EncoderRegistry2.register(EncoderRegistry2.wrap(ConfigOption.class, new ConverterEntry(8, ConversionMode.DEFAULT)));


    }

    @Override // unnamed.DataEncoder
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            RegistryEntry registryEntry = (RegistryEntry) obj2;
            // throw null raises NullPointerException, so neither branch of encode returns
            // normally.
            throw null;
        }
        throw new ClassCastException();
    }
}
