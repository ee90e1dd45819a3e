/*
 * Singleton encoder whose static initializer registers one ConverterEntry, number 1 with DEFAULT
 * mode, for ConfigOption with EncoderRegistry2.
 */
package unnamed;

public final class LogEventEncoder implements ExtensionMarker
{
    public static final LogEventEncoder INSTANCE;
    
    @Override
    public final void encode(final Object o, final Object o2) {
        if (o == null) {
            final RegistryEntry registryEntry = (RegistryEntry)o2;
            throw null;
        }
        throw new ClassCastException();
    }
    
    static {
        INSTANCE = new LogEventEncoder();
        EncoderRegistry2.register(EncoderRegistry2.withConverter(ConfigOption.class, new ConverterEntry(1, ConversionMode.DEFAULT)));
    }
}
