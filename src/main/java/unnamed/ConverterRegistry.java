/*
 * Registers six HttpError converter entries with EncoderRegistry2 when the class is first
 * initialized, and exposes the single instance through INSTANCE. Each entry pairs HttpError.class
 * with a ConverterEntry numbered 1 to 6, all in DEFAULT mode. Registration therefore runs once per
 * class load, not once per use.
 */
package unnamed;

public final class ConverterRegistry implements ExtensionMarker {
    public static final ConverterRegistry INSTANCE;

    static {
        INSTANCE = new ConverterRegistry();
        Class<HttpError> cls = HttpError.class;
        ConversionMode conversionMode = ConversionMode.DEFAULT;
        // Each of the six blocks repeats this pattern. Only the number passed to ConverterEntry
        // changes, from 1 here to 6 at the end.
        EncoderRegistry2.register(EncoderRegistry2.createEntry(cls, new ConverterEntry(1, conversionMode)));
        Class<HttpError> cls2 = HttpError.class;
        ConversionMode conversionMode2 = ConversionMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.createEntry(cls2, new ConverterEntry(2, conversionMode2)));
        Class<HttpError> cls3 = HttpError.class;
        ConversionMode conversionMode3 = ConversionMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.createEntry(cls3, new ConverterEntry(3, conversionMode3)));
        Class<HttpError> cls4 = HttpError.class;
        ConversionMode conversionMode4 = ConversionMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.createEntry(cls4, new ConverterEntry(4, conversionMode4)));
        Class<HttpError> cls5 = HttpError.class;
        ConversionMode conversionMode5 = ConversionMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.createEntry(cls5, new ConverterEntry(5, conversionMode5)));
        Class<HttpError> cls6 = HttpError.class;
        ConversionMode conversionMode6 = ConversionMode.DEFAULT;
        EncoderRegistry2.register(EncoderRegistry2.createEntry(cls6, new ConverterEntry(6, conversionMode6)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // Every call ends in an exception. A null obj first casts obj2 to RegistryEntry, so a
        // non-RegistryEntry obj2 fails there; otherwise throw null raises NullPointerException.
        // Any non-null obj raises ClassCastException.
        if (obj == null) {
            RegistryEntry registryEntry = (RegistryEntry) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
