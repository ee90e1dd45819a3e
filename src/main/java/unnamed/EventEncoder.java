/*
 * Singleton ExtensionMarker. Class initialization builds an unmodifiable single-entry map from
 * ConfigOption to a ConverterEntry with number 1 and the DEFAULT conversion mode.
 */
package unnamed;

public final class EventEncoder
    implements ExtensionMarker {

    public static final EventEncoder INSTANCE = new EventEncoder();

    static {

        Class<ConfigOption> eventClass = ConfigOption.class;
        ConversionMode mode = ConversionMode.DEFAULT;
        EncoderRegistry2.unmodifiable(EncoderRegistry2.singletonMap(eventClass, new ConverterEntry(1, mode)));
    }

    @Override
    public final void encode(Object value, Object context) {

        RegistryEntry result;
        if (value == null) {
            result = (RegistryEntry) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
