/*
 * Registers seven ConfigOption properties when the class initializes, with converter entries
 * numbered 1 to 7 in the default mode. The static block runs after INSTANCE is created and
 * registers them in ascending order. encode throws in every case: NullPointerException when input
 * is null and ClassCastException otherwise.
 */
package unnamed;

public final class MeasurementEncoderRegistrar implements ExtensionMarker {

    public static final MeasurementEncoderRegistrar INSTANCE = new MeasurementEncoderRegistrar();

    static {
        // Each registration builds a fresh property descriptor; only the entry number differs
        // between the seven.
        Class<ConfigOption> type = ConfigOption.class;
        EncoderRegistry2.descriptor(EncoderRegistry2.property(type, new ConverterEntry(1, ConversionMode.DEFAULT)));

        Class<ConfigOption> type2 = ConfigOption.class;
        EncoderRegistry2.descriptor(EncoderRegistry2.property(type2, new ConverterEntry(2, ConversionMode.DEFAULT)));

        Class<ConfigOption> type3 = ConfigOption.class;
        EncoderRegistry2.descriptor(EncoderRegistry2.property(type3, new ConverterEntry(3, ConversionMode.DEFAULT)));

        Class<ConfigOption> type4 = ConfigOption.class;
        EncoderRegistry2.descriptor(EncoderRegistry2.property(type4, new ConverterEntry(4, ConversionMode.DEFAULT)));

        Class<ConfigOption> type5 = ConfigOption.class;
        EncoderRegistry2.descriptor(EncoderRegistry2.property(type5, new ConverterEntry(5, ConversionMode.DEFAULT)));

        Class<ConfigOption> type6 = ConfigOption.class;
        EncoderRegistry2.descriptor(EncoderRegistry2.property(type6, new ConverterEntry(6, ConversionMode.DEFAULT)));

        Class<ConfigOption> type7 = ConfigOption.class;
        EncoderRegistry2.descriptor(EncoderRegistry2.property(type7, new ConverterEntry(7, ConversionMode.DEFAULT)));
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
