/*
 * Singleton whose class initialisation registers a ConverterEntry(1, DEFAULT) with
 * EncoderRegistry2, described for the ConfigOption class.
 */
package unnamed;

public final class TypeValidator implements ExtensionMarker {
    public static final TypeValidator INSTANCE;

    static {
        Class<ConfigOption> cls = ConfigOption.class;
        TypeValidator typeValidator = new TypeValidator();
        INSTANCE = typeValidator;
        ConversionMode conversionMode = ConversionMode.DEFAULT;
        // Runs once, when the class is first initialised, for example on first access to INSTANCE.
        EncoderRegistry2.register(EncoderRegistry2.describe(cls, new ConverterEntry(1, conversionMode)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // no value is accepted: null fails with a NullPointerException, anything else with a ClassCastException
        if (obj == null) {
            Factory factory = (Factory) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
