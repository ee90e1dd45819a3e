/*
 * Singleton ValueEncoder. Class initialisation registers three ConverterEntry values for
 * ConfigOption with EncoderRegistry2, numbered 1, 2 and 3, all in ConversionMode.DEFAULT.
 */
package unnamed;

public final class ExtensionRegistryInstance implements ExtensionMarker {

    public static final ExtensionRegistryInstance INSTANCE;

    @Override
    public void encode(Object value, Object context) {
        // encode never returns normally: a null value throws NullPointerException through throw
        // null, and any other value throws ClassCastException.
        if (value == null) {
            EncoderContext encoderContext = (EncoderContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // These registrations run once, when the class is first initialised, for example on the
        // first access to INSTANCE.
        ExtensionRegistryInstance instance = new ExtensionRegistryInstance();
        INSTANCE = instance;

        Class boolFlag = ConfigOption.class;
        ConversionMode sharedPrefMode = ConversionMode.DEFAULT;
        ConverterEntry exportedBoolFlag = new ConverterEntry(1, sharedPrefMode);
        EncoderRegistry2.register(EncoderRegistry2.entryOf(boolFlag, exportedBoolFlag));

        Class stringFlag = ConfigOption.class;
        ConversionMode returnDefaultMode = ConversionMode.DEFAULT;
        ConverterEntry exportedStringFlag = new ConverterEntry(2, returnDefaultMode);
        EncoderRegistry2.register(EncoderRegistry2.entryOf(stringFlag, exportedStringFlag));

        Class longFlag = ConfigOption.class;
        ConversionMode returnDefaultMode1 = ConversionMode.DEFAULT;
        ConverterEntry exportedLongFlag = new ConverterEntry(3, returnDefaultMode1);
        EncoderRegistry2.register(EncoderRegistry2.entryOf(longFlag, exportedLongFlag));
    }
}
