/*
 * Singleton whose class initialisation registers four ConverterEntry objects for ConfigOption,
 * numbered 1 to 4 and all in DEFAULT mode, each built by EncoderRegistry2.f and passed to
 * EncoderRegistry2.h.
 */
package unnamed;

public final class ConfigRegistrar4 implements ExtensionMarker {
    public static final ConfigRegistrar4 INSTANCE;

    static {
        ConfigRegistrar4 configRegistrar4 = new ConfigRegistrar4();
        INSTANCE = configRegistrar4;

        Class<ConfigOption> cls = ConfigOption.class;
        ConversionMode conversionMode = ConversionMode.DEFAULT;

        EncoderRegistry2.h(EncoderRegistry2.f(cls, new ConverterEntry(1, conversionMode)));
        EncoderRegistry2.h(EncoderRegistry2.f(cls, new ConverterEntry(2, conversionMode)));
        EncoderRegistry2.h(EncoderRegistry2.f(cls, new ConverterEntry(3, conversionMode)));
        EncoderRegistry2.h(EncoderRegistry2.f(cls, new ConverterEntry(4, conversionMode)));
    }

    /**
     * configure never returns normally: a null value throws NullPointerException through throw
     * null, and any other value throws ClassCastException.
     */
    @Override // unnamed.ExtensionMarker
    public final void configure(Object value, Object output) {
        if (value == null) {
            RegistryEntry entry = (RegistryEntry) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
