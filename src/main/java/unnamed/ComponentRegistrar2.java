/*
 * A singleton encoder whose class initialization registers two ConfigOption converter entries,
 * numbered 1 and 2, both in the default conversion mode. encode never returns normally: a null
 * value reaches throw null, which raises NullPointerException, and any other value raises
 * ClassCastException.
 */
package unnamed;

public final class ComponentRegistrar2 implements ExtensionMarker {
    public static final ComponentRegistrar2 INSTANCE = new ComponentRegistrar2();

    static {
        ConversionMode conversionMode = ConversionMode.DEFAULT;
        EncoderRegistry2.build(EncoderRegistry2.describe(ConfigOption.class, new ConverterEntry(1, conversionMode)));
        EncoderRegistry2.build(EncoderRegistry2.describe(ConfigOption.class, new ConverterEntry(2, conversionMode)));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
